package com.solretix.shared.userinterfaces;

import java.io.Serializable;

/**
 * The look of the challenge screens that the merchant app asks for. With nothing set, the screens
 * keep their own look.
 */
public class UiCustomization implements Serializable {
}
