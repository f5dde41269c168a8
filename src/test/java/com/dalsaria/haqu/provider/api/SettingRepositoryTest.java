/*
 * Checks the settings list the repository builds: row 0 shows the decode mode, row 1 the cache
 * size and row 2 whether an update is offered. Values are read from storage each time loadSettings
 * runs, so files or config written before the call change what it shows.
 */
package com.dalsaria.haqu.provider.api;

import static org.junit.Assert.assertEquals;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.model.SettingBean;
import com.dalsaria.haqu.util.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingRepositoryTest extends ApiServerTestBase {

    @Test
    public void cacheSizeIsShownAndClearingEmptiesIt() throws Exception {
        File cacheDir = HaquApplication.getInstance().getCacheDir();
        // 3 × 1024 × 1024 bytes is exactly 3 MB in binary units and shows as 3.00MB. An empty
        // cache shows 0MB, with no decimals.
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "glide_piece"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingRepository repository = new SettingRepository();
        List<SettingBean> rows = first(repository.loadSettings());
        assertEquals("清除缓存", rows.get(1).getTitle());
        assertEquals("3.00MB", rows.get(1).getValue());

        // clearCache must delete the files, not just reset the shown value, because the directory
        // listing is checked as well.
        repository.clearCache(HaquApplication.getInstance());
        assertEquals("0MB", first(repository.loadSettings()).get(1).getValue());
        assertEquals(0, cacheDir.list().length);
    }

    @Test
    public void settingsRowsFollowTheStoredDecodeModeAndUpdateFlag() throws Exception {
        AppConfig.putString(AppConfig.SettingKey.PLAYER_MODEL, "硬解");
        // A stored flag of 1 is what makes row 2 report an update.
        AppConfig.putInt(AppConfig.SettingKey.SETTING_VERSION_UPDATE, 1);
        List<SettingBean> rows = first(new SettingRepository().loadSettings());
        assertEquals("硬解", rows.get(0).getValue());
        assertEquals(true, rows.get(2).isUpdate());
    }
}
