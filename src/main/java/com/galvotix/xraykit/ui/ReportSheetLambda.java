/*
 * Kind 0 treats source as a List and state as an a0_2 for ReportSheetKt.listContent; every other
 * kind treats them as an A_2 and an F3_2 for XrayScaffoldKt.showSubmissionFailure with a
 * SubmissionResult.Failure argument.
 */
package com.galvotix.xraykit.ui;

import P0.F3_2;

import S0.a0_2;

import com.galvotix.xraykit.SubmissionResult;

import java.util.List;

import n7.A_2;

import v0.p_2;

public final class ReportSheetLambda implements a7.l_2 {
    public final Object source;
    public final Object state;
    public final int kind;

    /**
     * Fields are untyped, so a kind paired with the wrong source or state fails only when invoke
     * casts them.
     */
    public ReportSheetLambda(int kind, Object source, Object state) {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                p_2 listScope = (p_2) obj;
                return ReportSheetKt.listContent((List) this.source, (a0_2) this.state, listScope);
            default:
                SubmissionResult.Failure failure = (SubmissionResult.Failure) obj;
                return XrayScaffoldKt.showSubmissionFailure((A_2) this.source, (F3_2) this.state, failure);
        }
    }
}
