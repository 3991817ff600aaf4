/*
 * Runs one native dialog-connector call, chosen by kind, as a Runnable. Each branch first adds
 * target to the shared static collection DialogServiceConnector.g. It then passes connector and
 * target's native handle value to a native function. Kinds 0 through 7 each have their own
 * function, and any other kind uses the last one. Failures surface as exceptions through
 * Contracts.throwIfFail.
 */
package speech.dialog.task;

import com.microsoft.cognitiveservices.speech.dialog.DialogServiceConnector;
import com.microsoft.cognitiveservices.speech.util.Contracts;

public final class ConnectorTask implements Runnable {
    public final int kind;
    /**
     * Supplies the native handle argument; target.d must be set before run.
     */
    public final DialogServiceConnector connector;
    public final DialogServiceConnector target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The target is recorded before the native call, so it stays in the shared
                // collection even if the call fails.
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.d(connector, target.d.getValue()));
                return;
            }
            case 1: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.z(connector, target.d.getValue()));
                return;
            }
            case 2: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.S(connector, target.d.getValue()));
                return;
            }
            case 3: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.o0(connector, target.d.getValue()));
                return;
            }
            case 4: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.A0(connector, target.d.getValue()));
                return;
            }
            case 5: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.B0(connector, target.d.getValue()));
                return;
            }
            case 6: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.C0(connector, target.d.getValue()));
                return;
            }
            case 7: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.J0(connector, target.d.getValue()));
                return;
            }
            // Kinds above 7 and negative kinds end up here.
            default: {
                DialogServiceConnector.g.add(target);
                Contracts.throwIfFail(DialogServiceConnector.K0(connector, target.d.getValue()));
            }
        }
    }

    public ConnectorTask(DialogServiceConnector connector, DialogServiceConnector target, int kind) {
        this.kind = kind;
        this.connector = connector;
        this.target = target;
    }
}
