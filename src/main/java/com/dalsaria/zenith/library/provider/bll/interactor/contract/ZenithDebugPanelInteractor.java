/*
 * Saves and reads, both synchronously, whether the app runs against the production environment.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

/**
 * 调试面板
 */

public interface ZenithDebugPanelInteractor {

    /**
     * 保存是否是正式环境
     */
    void saveProdEnvSync(boolean prodEnv);

    boolean isProdEnvSync();

}
