/*
 * Checks that menu tags fetched from the server can be saved and then read back as home tags once
 * the server is unreachable. saveMenuTags has to run before the server stops, because loadHomeTags
 * reads only the stored copy.
 */
package com.dalsaria.haqu.provider.api;

import static org.junit.Assert.assertEquals;

import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class MenuRepositoryTest extends ApiServerTestBase {

    @Test
    public void menuTagsLoadAndTheSavedTagsComeBackWhenTheServerIsDown() throws Exception {
        MenuRepository repository = new MenuRepository();
        List<MenuBean.TagsBean> tags = first(repository.fetchMenuTags());
        // A TreeMap sorts by id, so the check ignores the order in which tags arrive or are
        // stored. String ids sort by character: -1, -2, 1, 2 and so on.
        TreeMap<String, String> fetched = new TreeMap<>();
        for (MenuBean.TagsBean tag : tags) {
            fetched.put(tag.getId(), tag.getName());
        }
        assertEquals("{-1=热门, -2=更多, 1=搞笑, 2=音乐, 3=体育, 4=科技}", fetched.toString());
        repository.saveMenuTags(tags);

        ApiServer.stop();
        // Confirms that the network path really fails, so the tags below come from storage.
        run(repository.fetchMenuTags()).assertNoValues().assertError(Exception.class);
        TreeMap<String, String> cached = new TreeMap<>();
        for (HomeTagBean tag : first(repository.loadHomeTags())) {
            cached.put(tag.tagId, tag.tagName);
        }
        assertEquals(fetched, cached);
    }
}
