/*
 * Emits nested layout nodes through composerImpl: an outer u0_2.a node holds a node with either an
 * image from b1_2.a plus spacing or a lone spacer, followed by a t0.t_2.a node with the item title
 * and an optional threshold text, and then a last u0_2.a node with two P0.v_2.g entries wired to
 * firstContent and secondContent. Each node repeats the same open-and-set sequence and is closed
 * by p(true), so opens and closes must stay balanced in the order written.
 */
package app.levelbar;

import P0.b1_2;
import P0.o4_2;

import S0.o0_2;

import t0.u0_2;
import t0.v0_2;
import t0.w0_2;
import t0.z0_2;

public final class ContentRowLambda implements a7.p_2 {
    public final boolean enabled;
    public final String title;
    public final model.ItemStyle itemStyle;
    public final a7.a_2 firstContent;
    public final a7.a_2 secondContent;
    public final String firstLabel;
    public final String secondLabel;

    public ContentRowLambda(
            final boolean enabled,
            final String title,
            final model.ItemStyle itemStyle,
            final a7.a_2 firstContent,
            final a7.a_2 secondContent,
            final String firstLabel,
            final String secondLabel) {
        super();

        this.enabled = enabled;
        this.title = title;
        this.itemStyle = itemStyle;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        final S0.m_2 composer = (S0.m_2) o1;
        final int num = (int) o2;
        final S0.r_2 composerImpl = (S0.r_2) composer;
        // The body runs only when S returns true, otherwise V is called; its inputs come from the
        // low bits of num, so num = 2 passes 0 and false, while num = 3 passes 1 and true.
        if (composerImpl.S(num & 0x1, (num & 0x3) != 0x2)) {
            final g1.o_2 rowModifier = g1.o_2.a;
            final t0.E_2 fillModifier = z0_2.a;
            final C2.e_2 rowArrangement = t0.h_2.g;
            final g1.i_2 verticalAlignment = g1.c_2.n0;
            final v0_2 compositionContext = u0_2.a(rowArrangement, verticalAlignment, composerImpl, 54);
            // Long.hashCode folds the long composerImpl.T into the int that is later stored
            // through setKeyHash.
            final int compositionContext2 = Long.hashCode(composerImpl.T);
            final o0_2 compositionContext3 = composerImpl.l();
            final g1.r_2 applier = g1.a_2.d(composerImpl, fillModifier);
            final G1.f_2 updateComposerContent = G1.g_2.b;
            // d0 opens the node, and composerImpl.S decides whether k builds it from G1.g_2.b or
            // n0 is called instead; the setter calls below follow in either case.
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.k(updateComposerContent);
            }
            else {
                composerImpl.n0();
            }
            final G1.e_2 setMeasurePolicy = G1.g_2.f;
            // setMeasurePolicy, setLocals, setKeyHash, applyNode and setModifier are applied in
            // this order for every node, each fed the value gathered just before d0.
            S0.s_2.E(composerImpl, setMeasurePolicy, compositionContext);
            final G1.e_2 setLocals = G1.g_2.e;
            S0.s_2.E(composerImpl, setLocals, compositionContext3);
            final Integer keyHash = compositionContext2;
            final G1.e_2 setKeyHash = G1.g_2.g;
            S0.s_2.w(composerImpl, keyHash, setKeyHash);
            final G1.d_2 applyNode = G1.g_2.h;
            S0.s_2.A(composerImpl, applyNode);
            final G1.e_2 setModifier = G1.g_2.d;
            S0.s_2.E(composerImpl, setModifier, applier);
            final g1.r_2 modifier = w0_2.a();
            final t0.q_2 startArrangement = t0.h_2.a;
            final v0_2 compositionContext4 = u0_2.a(startArrangement, verticalAlignment, composerImpl, 48);
            final int compositionContext5 = Long.hashCode(composerImpl.T);
            final o0_2 compositionContext6 = composerImpl.l();
            final g1.r_2 applier2 = g1.a_2.d(composerImpl, modifier);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.k(updateComposerContent);
            }
            else {
                composerImpl.n0();
            }
            S0.s_2.E(composerImpl, setMeasurePolicy, compositionContext4);
            S0.s_2.E(composerImpl, setLocals, compositionContext6);
            // m0.t_2.j takes the same key hash, setKeyHash and applyNode that the outer node
            // applied separately through S0.s_2.w and S0.s_2.A.
            m0.t_2.j(compositionContext5, composerImpl, setKeyHash, composerImpl, applyNode);
            S0.s_2.E(composerImpl, setModifier, applier2);
            // Each branch pairs a0 under its own key with p(false); the 26 in the else branch
            // equals the 18 plus 8 passed to z0_2.j and z0_2.n when enabled.
            if (enabled) {
                composerImpl.a0(-284297542);
                final t1.f_2 icon = b8.l_2.x();
                final long iconTint = theme.TimerColors.iconTint;
                final g1.r_2 iconModifier = z0_2.j(rowModifier, 18);
                // title goes in as the second argument of b1_2.a, tinted with
                // theme.TimerColors.iconTint.
                b1_2.a(icon, title, iconModifier, iconTint, composerImpl, 3456, 0);
                t0.b_2.g(composerImpl, z0_2.n(rowModifier, 8));
                composerImpl.p(false);
            }
            else {
                composerImpl.a0(-283909267);
                t0.b_2.g(composerImpl, z0_2.n(rowModifier, 26));
                composerImpl.p(false);
            }
            final g1.r_2 modifier2 = w0_2.a();
            final t0.v_2 compositionContext7 = t0.t_2.a(t0.h_2.c, g1.c_2.p0, composerImpl, 0);
            final int compositionContext8 = Long.hashCode(composerImpl.T);
            final o0_2 compositionContext9 = composerImpl.l();
            final g1.r_2 applier3 = g1.a_2.d(composerImpl, modifier2);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.k(updateComposerContent);
            }
            else {
                composerImpl.n0();
            }
            S0.s_2.E(composerImpl, setMeasurePolicy, compositionContext7);
            S0.s_2.E(composerImpl, setLocals, compositionContext9);
            m0.t_2.j(compositionContext8, composerImpl, setKeyHash, composerImpl, applyNode);
            S0.s_2.E(composerImpl, setModifier, applier3);
            final model.ItemStyle itemStyle2 = itemStyle;
            final long n7 = theme.TimerColors.primaryText;
            final long n9 = z.c_2.D(14);
            // The title uses primaryText at z.c_2.D(14); the optional threshold line below uses
            // secondaryText at z.c_2.D(11).
            o4_2.c(itemStyle2.title, null, n7, n9, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composerImpl, 24960, 24960, 241642);

            final CapturedThreshold capturedThreshold = itemStyle2.threshold;
            // With no threshold an empty a0 and p(false) group is still emitted, so both outcomes
            // open and close one group.
            if (capturedThreshold != null) {
                composerImpl.a0(-1749845493);
                // medianWobble passes through q1.e_2.k with 1 and becomes the only format argument
                // for the value held in A8.n_2.B.
                final String capturedString =
                        b8.l_2.S((l8.v_2) A8.n_2.B.getValue(), new Object[]{q1.e_2.k(capturedThreshold.medianWobble, 1)}, composerImpl);
                o4_2.c(capturedString, null, theme.TimerColors.secondaryText, z.c_2.D(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24960, 0, 262122);
                composerImpl.p(false);
            }
            else {
                composerImpl.a0(-1749349617);
                composerImpl.p(false);
            }
            // These two p(true) calls close the t0.t_2.a node and then the node holding it, so the
            // next node opens inside the outer one.
            composerImpl.p(true);
            composerImpl.p(true);
            final v0_2 compositionContext10 = u0_2.a(startArrangement, g1.c_2.m0, composerImpl, 0);
            final int compositionContext11 = Long.hashCode(composerImpl.T);
            final o0_2 compositionContext12 = composerImpl.l();
            final g1.r_2 applier4 = g1.a_2.d(composerImpl, rowModifier);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.k(updateComposerContent);
            }
            else {
                composerImpl.n0();
            }
            S0.s_2.E(composerImpl, setMeasurePolicy, compositionContext10);
            S0.s_2.E(composerImpl, setLocals, compositionContext12);
            m0.t_2.j(compositionContext11, composerImpl, setKeyHash, composerImpl, applyNode);
            S0.s_2.E(composerImpl, setModifier, applier4);
            // The same 32 goes to z0_2.j for both entries.
            final float buttonHeight = 32;
            final g1.r_2 fillMaxWidth = z0_2.j(rowModifier, buttonHeight);
            // Each entry's label is wrapped in ActionIconContent, tagged 0 here and 1 for the
            // second entry, under distinct keys in a1.i_2.c.
            final a1.d_2 composableLambda = a1.i_2.c(1583420562, new ActionIconContent(firstLabel, 0), composerImpl);
            P0.v_2.g(firstContent, fillMaxWidth, false, null, null, composableLambda, composerImpl, 1572912, 60);
            final g1.r_2 fillMaxWidth2 = z0_2.j(rowModifier, buttonHeight);
            final a1.d_2 composableLambda2 = a1.i_2.c(1119923273, new ActionIconContent(secondLabel, 1), composerImpl);
            P0.v_2.g(secondContent, fillMaxWidth2, false, null, null, composableLambda2, composerImpl, 1572912, 60);
            // Closes the last node, then the outer node opened at the top.
            composerImpl.p(true);
            composerImpl.p(true);
            return K6.z_2.a;
        }
        composerImpl.V();
        return K6.z_2.a;
    }
}
