package app.invitations;

/**
 * Holders for ScreenContent indices 14 to 18. Case 15 of ScreenContent reads settingsTitle to
 * place the share-intent handling inside a scaffold.
 */
public abstract class SettingsLambdas {
    public static final T0.a settingsTitle;
    public static final T0.a settingsSummary;
    public static final T0.a settingsIcon;
    public static final T0.a settingsSwitch;
    public static final T0.a settingsAction;

    static {
        settingsTitle = new T0.a(1040815237, ScreenContent.handleShareIntentContent, false);
        settingsSummary = new T0.a(-451138851, ScreenContent.settingsScaffoldContent, false);
        settingsIcon = new T0.a(1967786439, ScreenContent.resourceTextContent, false);
        settingsSwitch = new T0.a(-1993879480, ScreenContent.iconContent, false);
        settingsAction = new T0.a(-913679429, ScreenContent.secondIconContent, false);
    }
}
