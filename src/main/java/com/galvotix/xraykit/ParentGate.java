package com.galvotix.xraykit;

import S0.m_2;

import a7.a_2;

/**
 * Parent-gate composable supplied by the app.
 */
public interface ParentGate {
    /**
     * Success and failure are separate callbacks; composer and changed come from the caller.
     */
    void Gate(a_2 onSuccess, a_2 onFailure, m_2 composer, int changed);
}
