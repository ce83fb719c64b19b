// Stand-in for the Gprinter SDK's GpCom (a printer SDK no registry serves): keeps nothing; holds the result codes.
package com.gprinterio;

public class GpCom {
    public enum ERROR_CODE { SUCCESS, FAILED }
}
