// Stand-in for the Google Mobile Ads SDK's ads client factory, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

/** Passed to AdLoaderBuilderCreator; there is no ads client. */
public class AdsClientFactory {
}
