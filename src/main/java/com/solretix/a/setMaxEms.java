/*
 * Plain data holder with public fields and no behavior; getSDKVersion starts as an empty string,
 * and the static Cardinal can hold one shared instance.
 */
package com.solretix.a;

public final class setMaxEms {
    public String cleanup;
    public com.solretix.shared.userinterfaces.UiCustomization init;
    public String getSDKVersion = "";
    public setSecondaryProgressTintBlendMode cca_continue;
    public init getInstance;
    public configure configure;
    public String getWarnings;
    public String values;
    public static setMaxEms Cardinal;
}
