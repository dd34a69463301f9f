/*
 * Marker interface with no methods: IsnowActivity and IsnowTabActivity load an ad banner on resume
 * only for activities that implement it.
 */
package com.privenix.common;

public interface AdAware {

}
