/*
 * Wraps one native dialog-connector operation, chosen by kind, as a Callable. Kind 2 fills a
 * handle reference and returns it as a DialogResult. Every other kind runs a status-only call
 * through invokeVoid and returns null. Each native status goes through Contracts.throwIfFail, so a
 * failure surfaces as an exception from call.
 */
package speech.dialog.task;

import com.microsoft.cognitiveservices.speech.dialog.DialogServiceConnector;
import com.microsoft.cognitiveservices.speech.util.Contracts;
import com.microsoft.cognitiveservices.speech.util.IntRef;

import java.util.concurrent.Callable;

public final class ConnectorCall implements Callable {
    public final int kind;
    public final DialogServiceConnector connector;

    public final void invokeVoid() {
        // Kinds 0 and 1 each have their own native call; call never sends kind 2 here, so every
        // other kind uses the last one.
        switch (this.kind) {
            case 0:
                Contracts.throwIfFail(DialogServiceConnector.a(connector, connector.d));
                return;
            case 1:
                Contracts.throwIfFail(DialogServiceConnector.D0(connector, connector.d));
                return;
            default:
                Contracts.throwIfFail(DialogServiceConnector.I0(connector, connector.d));
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.invokeVoid();
                return null;
            case 1:
                this.invokeVoid();
                return null;
            case 2:
                // Starts at 0; the native call writes the result handle into it.
                IntRef resultRef = new IntRef(0L);
                Contracts.throwIfFail(DialogServiceConnector.F0(connector, connector.d, resultRef));
                return new DialogResult(resultRef.getValue());
            default:
                this.invokeVoid();
                return null;
        }
    }

    public ConnectorCall(DialogServiceConnector connector, int kind) {
        this.kind = kind;
        this.connector = connector;
    }
}
