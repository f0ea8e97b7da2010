package invertercode;

import model.InverterCode;

/**
 * Wraps one InverterCode as a list row.
 */
public class InverterCodeItem {

    private InverterCode inverterCode;

    public InverterCode getInverterCode() {
        return inverterCode;
    }

    public InverterCodeItem(InverterCode inverterCode) {
        this.inverterCode = inverterCode;
    }
}
