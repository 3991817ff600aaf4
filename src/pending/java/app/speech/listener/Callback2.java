/*
 * Declares two callbacks: bind takes a NavButtonsBinding with untyped data, and update takes two
 * NetworkListeners, an int and a raw list.
 */
package app.speech.listener;

import app.text.NavButtonsBinding;

import java.util.ArrayList;

public interface Callback2 {
    void bind(NavButtonsBinding binding, Object data);
    void update(NetworkListener lines11,int itemType,ArrayList lines,NetworkListener message);
}
