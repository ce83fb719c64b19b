// Stand-in for PublicFunction of HPRT's TSPL SDK (a printer SDK no registry serves): keeps nothing; turns a code page name into the number Codepage takes.
package HPRTAndroidSDKTSPL;

public class PublicFunction {

    /** "Default" gives 0 (the printer's own code page); a numeric name gives that number. */
    public int getCodePageIndex(String name) {
        return name == null || !name.matches("\\d+") ? 0 : Integer.parseInt(name);
    }
}
