/*
 * Routes invoke to one of three calls by kind, reading subject, detail and content as the types
 * each call needs. Kind 0 calls ReportButtonKt.reportButtonRecomposed, kind 1 calls
 * KoinApplicationKt.a, and any other kind calls w0.k_2.b and returns z_2.a.
 */
package com.galvotix.xraykit.ui;

import K6.z_2;

import S0.s_2;

import a7.p_2;

import g1.r_2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinConfiguration;

import w0.A_2;

public final class ScreenContentLambda implements p_2 {
    public final Object subject;
    public final int number;
    public final Object detail;
    public final Object content;
    public final int flags;
    public final int kind;

    /**
     * The caller picks kind here and must supply matching types, since a mismatch only surfaces as
     * a ClassCastException in invoke.
     */
    public ScreenContentLambda(Object subject, Object detail, Object content, int number, int flags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.detail = detail;
        this.content = content;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Always kind 2, the w0.k_2.b path.
     */
    public ScreenContentLambda(Object subject, int number, A_2 layoutItem, a1.d_2 itemContent, int flags) {
        this.kind = 2;
        this.subject = subject;
        this.number = number;
        this.detail = layoutItem;
        this.content = itemContent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        S0.m_2 composer = (S0.m_2) obj;
        Integer force = (Integer) obj2;
        switch (this.kind) {
            case 0:
                int forceValue = force.intValue();
                a7.a_2 onClick = (a7.a_2) this.subject;
                return ReportButtonKt.reportButtonRecomposed(onClick, (r_2) this.detail, (String) this.content, this.number, this.flags, composer, forceValue);
            case 1:
                int forceValue2 = force.intValue();
                KoinConfiguration koinConfiguration = (KoinConfiguration) this.subject;
                p_2 composableContent = (p_2) this.content;
                return KoinApplicationKt.a(koinConfiguration, (Level) this.detail, composableContent, this.number, this.flags, composer, forceValue2);
            default:
                force.getClass();
                // Only this path sets the low bit before s_2.H: flags 6 becomes 7 and flags 7
                // stays 7; kinds 0 and 1 pass flags and the force value unchanged.
                int updatedFlags = s_2.H(this.flags | 1);
                w0.k_2.b(this.subject, this.number, (A_2) this.detail, (a1.d_2) this.content, composer, updatedFlags);
                return z_2.a;
        }
    }
}
