package com.syviria.leanbacksource;

/**
 * A FacetProvider is used to provide arbitrary supplemental interfaces from a View.
 *                    用于提供辅助接口
 *
 * <p><em>FOR FRAMEWORK AUTHORS ONLY</em></p>
 */
public interface FacetProvider {
    /**
     * Returns an implementation of facet interface class clazz, null if not available.
     */
    public Object getFacet(Class<?> clazz);
}
