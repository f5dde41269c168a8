package com.syviria.leanbacksource;

/**
 * A FacetProviderAdapter provides a {@link FacetProvider} for a given type.
 *
 * <p><em>FOR FRAMEWORK AUTHORS ONLY</em></p>
 */
public interface FacetProviderAdapter {
    /**
     * Returns the provider for an item view type, as reported by the adapter.
     */
    public FacetProvider getFacetProvider(int type);
}
