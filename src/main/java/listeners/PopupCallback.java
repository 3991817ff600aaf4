/*
 * Declares six popup callbacks; onResult takes a code and two strings, onItemChange a position and
 * text.
 */
package listeners;

public interface PopupCallback {

    void onSelect(String text);

    void onClick(String text);

    void onResult(Integer res,String value1, String value2);

    void onDismiss(String text);

    void onCancel(String text);

    void onItemChange(int position,String text);
}
