/*
 * Runs one of 28 bound callbacks, chosen by caseIndex, against this.receiver, which the superclass
 * j stores along with name and signature. The bodies handle hardware keys for a text field,
 * forwarding to receiver methods, a press at an offset, fan-out of invalidated table names to
 * observers, SessionsViewModel events, and focus changes that wind down pending interactions.
 * Several indices run identical code, so each index must match the event its creator wires to it.
 * Case 0 returns whether the key was handled, case 4 always returns true, case 5 always throws
 * NullPointerException, and the remaining non-forwarding cases return Unit.
 */
package app.ui.compose

import android.os.RemoteException
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import sessions.NameUpdateTask
import sessions.SelectionUpdateTask
import sessions.SessionsDialog
import sessions.SessionsLoaded
import sessions.SessionsUiState
import sessions.SessionsViewModel

/**
 * A caseIndex above 26, or a negative one, runs the focus-change branch.
 */
class KeyEventDispatcherReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val caseIndex: Int) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
    0 -> {
        val keyEvent: KeyEvent = (arg as y1.b_2).a
        val keyInput: A0.S0_2 = this.receiver as A0.S0_2
        var consumed: Boolean = true
        // Only key-down events whose unicodeChar is not an ISO control character can produce text;
        // every other event may still match a command below.
        val plainText: W1.a_2? = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
            val deadKeyCombiner: A0.i0_2 = keyInput.i
            val unicodeChar: Int = keyEvent.unicodeChar
            // The mask has only the top bit set. A char carrying that bit is stored with the bit
            // cleared and yields no text for this event.
            val allHighBits: Int = -2147483648
            val codePoint: Int?
            if (unicodeChar and allHighBits != 0) {
                // A dead key: remember it for the next character
                deadKeyCombiner.a = unicodeChar and allHighBits.inv()
                codePoint = null
            } else {
                // A stored char is used up by the next printable key either way. getDeadChar
                // returns 0 when the pair does not combine, and then the key's own char is
                // inserted alone.
                val deadChar: Int? = deadKeyCombiner.a
                if (deadChar != null) {
                    deadKeyCombiner.a = null
                    val combined: Int = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                    codePoint = if (combined == 0) unicodeChar else combined
                } else {
                    codePoint = unicodeChar
                }
            }
            if (codePoint != null) W1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1) else null
        } else null
        val preparedSelection: L0.t0_2 = keyInput.f
        val editable: Boolean = keyInput.d
        var isEditingCommand: Boolean = false
        // Text is inserted only when editable, and the prepared selection's a is reset after it.
        // On a read-only field, consumed turns false, so the key is reported as not handled.
        if (plainText != null) {
            if (editable) {
                keyInput.a(b8.d_2.q0(plainText))
                preparedSelection.a = null
            } else {
                consumed = false
            }
            isEditingCommand = consumed
        } else if (y1.c_2.b(y1.c_2.d(keyEvent), 2)) {
            val findCommand: A0.o0_2? = keyInput.j.a(keyEvent)
            // A command with A set runs only on an editable field.
            if (findCommand != null && (!findCommand.A || editable)) {
                val didSomething: Ref.BooleanRef = Ref.BooleanRef()
                // didSomething starts true and is handed to A0.r_2 together with the command; its
                // final value becomes the result.
                didSomething.element = true
                val commandAction = A0.r_2(findCommand, keyInput, didSomething, 4)
                val layoutResult: A0.j1_2? = keyInput.a.d()
                val value: W1.w_2 = keyInput.c
                val offsetMapping: W1.q_2 = keyInput.g
                val selection = L0.Y_2(value, offsetMapping, layoutResult, preparedSelection)
                commandAction.invoke(selection)
                // keyInput.k gets a new W1.w_2 only when the selection's f or g differs from the
                // current value's b or a, so a command that changes neither publishes nothing.
                if (!R1.O_2.b(selection.f, value.b) || selection.g != value.a) {
                    val newValue: W1.w_2 = W1.w_2.a(value, selection.g, selection.f, 4)
                    keyInput.k.invoke(newValue)
                }
                // h.e is set for every command that ran, whether or not the value changed.
                keyInput.h?.e = true
                isEditingCommand = didSomething.element
            }
        }
        // Unmatched keys, and text typed into a read-only field, return false.
        isEditingCommand
    }
    // Cases 1, 6 and 7 call the same receiver method and differ only in how the result is cast.
    1 -> (this.receiver as C7.r_2).a(arg) as B7.a_2
    2 -> (this.receiver as C7.r_2).a.get(arg)
    3 -> (this.receiver as C7.q_2).test(arg)
    // Case 4 ignores arg, and case 5 throws without looking at it.
    4 -> true
    5 -> throw NullPointerException()
    6 -> (this.receiver as C7.r_2).a(arg) as Int?
    7 -> (this.receiver as C7.r_2).a(arg) as Int?
    8 -> {
        val offset: Long = (arg as m1.b_2).a
        val node: G0.h_2 = this.receiver as G0.h_2
        // When G1.l_2.h returns null for the node, the offset is dropped and nothing further
        // happens.
        val press: H0.g_2? = G1.l_2.h(node, H0.h_2.a) as H0.g_2?
        if (press != null) {
            val pressScope = G0.f_2(node, offset)
            n7.C_2.A(node.D0(), null, null, G0.g_2(node, offset, press, pressScope, null), 3)
        }
        Unit
    }
    9 -> {
        val onPosition = arg as (Any?) -> Any?
        (this.receiver as C0.a_2).b.a(onPosition)
        Unit
    }
    10 -> {
        val invalidatedTables: Set<Any?> = arg as Set<Any?>
        val tracker: d4.i_2 = this.receiver as d4.i_2
        val lock = tracker.e
        // Only K1 over the observer values runs under tracker.e. The finally releases the lock
        // even if that call throws, and the loop below runs without the lock held.
        lock.lock()
        val observers: Iterable<*>
        try {
            observers = L6.m_2.K1(tracker.d.values)
        } finally {
            lock.unlock()
        }
        for (item in observers) {
            val observer: d4.t_2 = item as d4.t_2
            val tableIds: IntArray = observer.b
            // Collects the observer's invalidated table names. No ids keeps L6.w_2.A, a single
            // matching id uses the prebuilt observer.d, and several ids take the observer.c
            // entries at matching positions; for example, ids [3, 7] with {7} invalidated give
            // [c[1]].
            var tableNames: Any? = L6.w_2.A
            if (tableIds.size != 0) {
                if (tableIds.size != 1) {
                    val names = M6.h_2()
                    for ((index: Int, tableId: Int) in tableIds.withIndex()) {
                        if (invalidatedTables.contains(tableId)) names.add(observer.c[index])
                    }
                    tableNames = c7.a_2.d(names)
                } else if (invalidatedTables.contains(tableIds[0])) {
                    tableNames = observer.d
                }
            }
            // Observers with nothing invalidated, a client whose e flag is set, or a missing
            // service are skipped. A RemoteException is dropped so the loop goes on to the
            // remaining observers.
            if (!(tableNames as Collection<*>).isEmpty()) {
                val client: d4.o_2 = observer.a.C as d4.o_2
                if (client.e.get()) continue
                try {
                    val service: d4.f_2? = client.g
                    if (service != null) {
                        service.k((tableNames as Collection<String>).toTypedArray(), client.f)
                    }
                } catch (ignored: RemoteException) {
                }
            }
        }
        Unit
    }
    // Cases 11 to 18 and 22 to 25 forward arg to SessionsViewModel, converted to the type each
    // method takes; several indices repeat the same call.
    11 -> {
        (this.receiver as SessionsViewModel).onEndTimeChange((arg as Number).toLong())
        Unit
    }
    12 -> {
        (this.receiver as SessionsViewModel).onToggle(arg as Boolean)
        Unit
    }
    13 -> {
        (this.receiver as SessionsViewModel).onStartTimeChange((arg as Number).toLong())
        Unit
    }
    14 -> {
        (this.receiver as SessionsViewModel).onThresholdChange((arg as Number).toFloat())
        Unit
    }
    15 -> {
        (this.receiver as SessionsViewModel).onSessionClick((arg as Number).toLong())
        Unit
    }
    16 -> {
        (this.receiver as SessionsViewModel).onThresholdChange((arg as Number).toFloat())
        Unit
    }
    17 -> {
        (this.receiver as SessionsViewModel).onSessionClick((arg as Number).toLong())
        Unit
    }
    18 -> {
        (this.receiver as SessionsViewModel).onSessionClick((arg as Number).toLong())
        Unit
    }
    19 -> {
        // Selection and name updates run only when uiState is SessionsLoaded at this moment, and
        // that state object is passed into the task; in any other state the event is dropped.
        val ids: Set<*> = arg as Set<*>
        val viewModel: SessionsViewModel = this.receiver as SessionsViewModel
        val state: SessionsUiState = viewModel.uiState.value as SessionsUiState
        if (state is SessionsLoaded) {
            n7.C_2.A(viewModel.viewModelScope, null, null, SelectionUpdateTask(ids, state, viewModel, null), 3)
        }
        Unit
    }
    20 -> {
        val region: String = arg as String
        val viewModel: SessionsViewModel = this.receiver as SessionsViewModel
        val state: SessionsUiState = viewModel.uiState.value as SessionsUiState
        if (state is SessionsLoaded) {
            n7.C_2.A(viewModel.viewModelScope, null, null, NameUpdateTask(region, state, viewModel, null), 3)
        }
        Unit
    }
    21 -> {
        val dialog: SessionsDialog = arg as SessionsDialog
        val viewModel: SessionsViewModel = this.receiver as SessionsViewModel
        viewModel.dialog.j(null, dialog)
        Unit
    }
    22 -> {
        (this.receiver as SessionsViewModel).onSessionClick((arg as Number).toLong())
        Unit
    }
    23 -> {
        (this.receiver as SessionsViewModel).onEndTimeChange((arg as Number).toLong())
        Unit
    }
    24 -> {
        (this.receiver as SessionsViewModel).onToggle(arg as Boolean)
        Unit
    }
    25 -> {
        (this.receiver as SessionsViewModel).onStartTimeChange((arg as Number).toLong())
        Unit
    }
    26 -> {
        (this.receiver as n7.k0_2).k(arg as Throwable)
        Unit
    }
    else -> {
        // Gaining focus only calls Z0. When focus is lost and an interaction source exists, every
        // entry of G0 and the pending I0 are first passed to n7.C_2.A; G0 is then cleared, I0
        // nulled and a1 called, whether or not there is a source.
        val focused: Boolean = arg as Boolean
        val node: o0.r_2 = this.receiver as o0.r_2
        if (focused) {
            node.Z0()
        } else {
            val interactionSource: r0.k_2? = node.t0
            val interactions: j0.A_2 = node.G0
            if (interactionSource != null) {
                val values = interactions.c
                val metadata: LongArray = interactions.a
                val lastIndex: Int = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex: Int = 0
                    // Walks the occupied slots of the hash map groups
                    while (true) {
                        var slot: Long = metadata[groupIndex]
                        if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                            // Every group except the last covers 8 slots. When groupIndex equals
                            // lastIndex, the difference is 0, its inv() is -1 and ushr 31 gives 1,
                            // so the last group covers 7 slots.
                            val slotCount: Int = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slotIndex: Int in 0 until slotCount) {
                                // A byte below 128 has its top bit clear, and only those slots are
                                // read, at value index groupIndex times 8 plus slotIndex; for
                                // example, group 1, slot 3 is index 11.
                                if ((slot and 0xffL) < 128L) {
                                    val interaction: r0.m_2 = values[(groupIndex shl 3) + slotIndex] as r0.m_2
                                    n7.C_2.A(node.D0(), null, null, o0.l_2(node, interaction, null), 3)
                                }
                                slot = slot shr 8
                            }
                            // The short last group ends the walk right away.
                            if (slotCount != 8) break
                        }
                        if (groupIndex == lastIndex) break
                        groupIndex++
                    }
                }
                val pressInteraction: r0.m_2? = node.I0
                if (pressInteraction != null) {
                    n7.C_2.A(node.D0(), null, null, o0.m_2(node, pressInteraction, null), 3)
                }
            }
            interactions.a()
            node.I0 = null
            node.a1()
        }
        Unit
    }
    }
}
