package app.tts

import listeners.PopupCallback

/**
 * The listener TtsManager gives its engine: an init result of 0 makes the manager ready, and every
 * event is handed on to the manager's listeners.
 */
class CommonDialogClickListener : PopupCallback {
    private fun forward(event: (PopupCallback) -> Unit) {
        val iterator = TtsManager.listeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next().get()
            if (listener == null) iterator.remove() else event(listener)
        }
    }

    override fun onSelect(text: String?) = forward { it.onSelect(text) }

    override fun onClick(text: String?) = forward { it.onClick(text) }

    override fun onResult(res: Int?, value1: String?, value2: String?) = forward { it.onResult(res, value1, value2) }

    override fun onDismiss(text: String?) = forward { it.onDismiss(text) }

    override fun onCancel(text: String?) = forward { it.onCancel(text) }

    override fun onItemChange(position: Int, text: String?) {
        TtsManager.ready = position == 0
        forward { it.onItemChange(position, text) }
    }
}
