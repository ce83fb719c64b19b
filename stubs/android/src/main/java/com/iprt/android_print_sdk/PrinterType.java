// Stand-in for PrinterType of the iPRT (Aiyin) SDK (a printer SDK no registry serves): keeps nothing; names the printer model.
package com.iprt.android_print_sdk;

public enum PrinterType { M21 }
