package asr;

/**
 * State a screen attaches to an engine: the language and language config from the app's feature
 * flags. The engines keep it for the screens; recognition itself uses the language given to init.
 */
public final class AsrSessionState {

    private String language;

    private String config;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
