// Stand-in for the Gprinter SDK's PrinterRecieveListener (a printer SDK no registry serves): keeps nothing; receives what the printer sends back.
package com.gprinterio;

import java.util.Vector;

public interface PrinterRecieveListener {
    GpCom.ERROR_CODE ReceiveData(Vector<Byte> data);
}
