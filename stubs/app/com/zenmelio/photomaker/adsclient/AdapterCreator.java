// Stand-in for the Google Mobile Ads SDK's mediation adapter creator, which answers no fill (no ads are ever served).
package com.zenmelio.photomaker.adsclient;

/** Passed to AdLoaderBuilderCreator; there are no adapters. */
public class AdapterCreator {
}
