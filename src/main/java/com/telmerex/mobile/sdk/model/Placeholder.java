package com.telmerex.mobile.sdk.model;

/**
 * Empty class with no fields or methods.
 */
public class Placeholder {}
