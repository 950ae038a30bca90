package com.apps.motwi.utility;

import java.math.BigDecimal;

/**
 * Google Pay amounts: prices are handled in cents, CENTS_IN_A_UNIT of them to a currency unit.
 */
public class PaymentsUtil {
    public static final BigDecimal CENTS_IN_A_UNIT = new BigDecimal(100d);
}
