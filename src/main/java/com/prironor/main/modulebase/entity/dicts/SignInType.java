package com.prironor.main.modulebase.entity.dicts;

/**
 * 签收类型: "13401" normal sign (with photo upload), "13402" exception sign. Callers use only the
 * class name, as the bundle key that carries one of these codes.
 */
public class SignInType {
}
