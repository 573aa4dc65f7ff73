/*
 * Holds one keyboard controller and focus manager and forwards both with the argument: kind 0
 * treats it as an m1.b_2 for ReportSheetKt$ReportSheet$5$1$1.handleKeyEvent, and every other kind
 * treats it as a v0_2 for ReportSheetKt.handleKeyboardAction.
 */
package com.galvotix.xraykit.ui;

import A0.v0_2;

import H1.V0_2;

public final class ReportSheetActionLambda implements a7.l_2 {
    public final V0_2 keyboardController;
    public final l1.k_2 focusManager;
    public final int kind;

    public ReportSheetActionLambda(V0_2 keyboardController, l1.k_2 focusManager, int kind) {
        this.kind = kind;
        this.keyboardController = keyboardController;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                m1.b_2 keyEvent = (m1.b_2) obj;
                return ReportSheetKt$ReportSheet$5$1$1.handleKeyEvent(this.keyboardController, this.focusManager, keyEvent);
            default:
                v0_2 actionScope = (v0_2) obj;
                return ReportSheetKt.handleKeyboardAction(this.keyboardController, this.focusManager, actionScope);
        }
    }
}
