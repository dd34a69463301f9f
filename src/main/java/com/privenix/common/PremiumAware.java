/*
 * Marker with no methods: only activities implementing it start billing setup in IsnowActivity and
 * IsnowTabActivity onCreate.
 */
package com.privenix.common;

public interface PremiumAware {

}
