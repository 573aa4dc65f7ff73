/*
 * Captures twelve values and, on invoke, passes all of them in constructor order, followed by the
 * three invoke arguments cast to w_2, S0.m_2 and int, to ReportSheetKt.sheetBody, returning its
 * result unchanged.
 */
package com.galvotix.xraykit.ui;

import S0.a0_2;

import a7.q_2;

import com.galvotix.xraykit.XrayReporter;

import java.util.List;

import n7.A_2;

import t0.w_2;

public final class ReportSheetContentLambda implements q_2 {
    public final boolean flag;
    public final List items;
    public final List otherItems;
    public final XrayReporter reporter;
    public final A_2 scope;
    public final a0_2 firstState;
    public final a0_2 secondState;
    public final List extraItems;
    public final a0_2 thirdState;
    public final a0_2 fourthState;
    public final a0_2 fifthState;
    public final a0_2 sixthState;

    /**
     * Six parameters share type a0_2 and three are raw List, so swapping two of the same type
     * still compiles but hands sheetBody the wrong state or list; keep this order matched to
     * sheetBody's parameters.
     */
    public ReportSheetContentLambda(boolean flag, List items, List otherItems, XrayReporter reporter, A_2 scope, a0_2 firstState, a0_2 secondState, List extraItems, a0_2 thirdState, a0_2 fourthState, a0_2 fifthState, a0_2 sixthState) {
        this.flag = flag;
        this.items = items;
        this.otherItems = otherItems;
        this.reporter = reporter;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.extraItems = extraItems;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        w_2 columnScope = (w_2) obj;
        S0.m_2 composer = (S0.m_2) obj2;
        // A null or non-Integer third argument throws here before sheetBody runs.
        int changed = ((Integer) obj3).intValue();
        return ReportSheetKt.sheetBody(this.flag, this.items, this.otherItems, this.reporter, this.scope, this.firstState, this.secondState, this.extraItems, this.thirdState, this.fourthState, this.fifthState, this.sixthState, columnScope, composer, changed);
    }
}
