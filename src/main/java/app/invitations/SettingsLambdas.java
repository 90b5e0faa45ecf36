/*
 * Holds five ComposableLambda values made at class load, each with its own int key and tracked
 * false. settingsTitle runs HandleShareIntent and settingsSummary wraps it in AppTheme.
 * settingsIcon shows the settings string in titleLarge, settingsSwitch a back arrow and
 * settingsAction a paste icon, the last two with no description.
 */
package app.invitations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda settingsTitle;
    public static final ComposableLambda settingsSummary;
    public static final ComposableLambda settingsIcon;
    public static final ComposableLambda settingsSwitch;
    public static final ComposableLambda settingsAction;

    static {
        settingsTitle = ComposableLambdaKt.composableLambdaInstance(1040815237, false, ScreenContent.handleShareIntentContent);
        settingsSummary = ComposableLambdaKt.composableLambdaInstance(-451138851, false, ScreenContent.settingsScaffoldContent);
        settingsIcon = ComposableLambdaKt.composableLambdaInstance(1967786439, false, ScreenContent.resourceTextContent);
        settingsSwitch = ComposableLambdaKt.composableLambdaInstance(-1993879480, false, ScreenContent.iconContent);
        settingsAction = ComposableLambdaKt.composableLambdaInstance(-913679429, false, ScreenContent.secondIconContent);
    }
}
