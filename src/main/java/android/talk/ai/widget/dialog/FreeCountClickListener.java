/*
 * Click handler for FreeCountBottomDialog, with behaviour chosen by the type given at
 * construction. Types 0 and 1 both just dismiss the dialog. Any other type leaves the dialog open;
 * when the dialog's chatFuncs is non-null, it looks up a ServiceContract provider with
 * java.util.ServiceLoader and passes the result to ConcatUtilKt.checkNullObject.
 */
package android.talk.ai.widget.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.ServiceLoader;

import service.ServiceContract;

import app.text.ConcatUtilKt;

public final class FreeCountClickListener implements View.OnClickListener {
    public final  FreeCountBottomDialog dialog;
    public final  int type;

    public FreeCountClickListener(FreeCountBottomDialog freeCountBottomDialog, int i) {
        this.type = i;
        this.dialog = freeCountBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        FreeCountBottomDialog freeCountBottomDialog = this.dialog;
        switch (type) {
            case 0:
                int closeFlag = FreeCountBottomDialog.defaultFlag;
                // Throws if the dialog is null; the same check runs in every branch.
                Intrinsics.checkNotNullParameter(freeCountBottomDialog, "this$0");
                freeCountBottomDialog.dismiss();
                return;
            case 1:
                int dismissFlag = FreeCountBottomDialog.defaultFlag;
                Intrinsics.checkNotNullParameter(freeCountBottomDialog, "this$0");
                freeCountBottomDialog.dismiss();
                return;
            default:
                int actionFlag = FreeCountBottomDialog.defaultFlag;
                Intrinsics.checkNotNullParameter(freeCountBottomDialog, "this$0");
                // With chatFuncs null, the click does nothing at all.
                if (freeCountBottomDialog.chatFuncs != null) {
                    // Only the first ServiceContract implementation found is used. When none is
                    // found, or an Exception is thrown while getting it, null is passed to
                    // ConcatUtilKt.checkNullObject.
                    Iterator iterator = ServiceLoader.load(ServiceContract.class).iterator();
                    // Throws if load returned a null iterator.
                    Intrinsics.checkNotNullExpressionValue(iterator, "load(clazz).iterator()");
                    Object service;
                    try {
                        if (iterator.hasNext()) {
                            service = iterator.next();
                        } else {
                            service = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        service = null;
                    }
                    ConcatUtilKt.checkNullObject(service);
                }
                return;
        }
    }
}
