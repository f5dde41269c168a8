/*
 * Lists the files in the push server's storage directory as a five-column grid, with a row counter
 * in the header and a menu-key dialog to open or delete the selected file. onCreate sets up the
 * views and starts loadFiles. Its RxJava chain runs the scan through FileListMapper into
 * toFileList and scanLocalFiles, then hands the list to showFileList. Focus callbacks keep
 * selectedIndex and currentPage current, and onOpen and onDelete act on fileList at selectedIndex.
 * Key handling plays a slide animation at the last item and redirects down presses that have no
 * tile below them.
 */
package com.dalsaria.haqu.ui.home.quicktransfer;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.home.quicktransfer.adapter.LocalFileAdapter;
import com.dalsaria.haqu.ui.home.quicktransfer.dialog.LocalFileDialog;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.ui.remotepush.core.http.PushServer;
import com.dalsaria.haqu.ui.remotepush.utils.FileOpener;
import com.dalsaria.haqu.ui.remotepush.utils.FileUtils;
import com.dalsaria.haqu.ui.remotepush.utils.ImageUtils;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuickTransferLocalFileActivity extends RetryDialogActivity implements LocalFileDialog.OperationListener {
    /**
     * Read once when the activity is created. In touch mode it makes initViews give the grid a
     * vertically scrollable GridLayoutManager.
     */
    private boolean isTouchMode = AppConfig.getBoolean(AppConfig.SettingKey.ISIN_TOUCH_MODE, false);
    private TextView tipsText;
    private HQVerticalRecyclerView recyclerView;
    private LocalFileAdapter adapter;
    private List<UploadFile> fileList = new ArrayList<>();
    private LocalFileDialog transferDialog;
    private RelativeLayout rootLayout;
    /**
     * Header counter values. Rows are groups of five items, and currentPage is the 1-based row of
     * the focused item.
     */
    private int totalPages = 1;
    private int currentPage = 1;
    private String hintPrefix = "按菜单键管理文件  ";
    /**
     * Index into fileList used by onOpen and onDelete. It is updated on each focus callback.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_transfer_local_file);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_local_file_rl);
        rootLayout.setBackgroundResource(R.color.theme_bg);
        // initViews has to run before loadFiles, because the load callback writes into the adapter
        // that initViews creates.
        initHelper(this);
        initViews();
        loadFiles();
    }

    /**
     * attachHelper on the root before loading and detachHelper once a result arrives bracket the
     * load. The current fileList only seeds the stream; the list shown comes from the scan.
     */
    private void loadFiles() {
        attachHelper(rootLayout);
        Observable.just(fileList)
                .compose(ApiTransformers.<List<UploadFile>>altFallbackTransformer())
                .map(FileListMapper.create(QuickTransferLocalFileActivity.this))
                .compose(ApiTransformers.<List<UploadFile>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<UploadFile>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNextValue(List<UploadFile> list) {
                        showFileList(list);
                    }

                    // A null or empty result shows a toast and closes the screen. Otherwise
                    // totalPages is the row count rounded up. For example, 12 files give 12 % 5 =
                    // 2, so 12 / 5 + 1 = 3 rows, while 10 files give exactly 2.
                    public void showFileList(List<UploadFile> list) {
                        detachHelper(rootLayout);
                        if (list == null || list.size() == 0) {
                            ToastUtils.showToast(QuickTransferLocalFileActivity.this, "暂无上传文件");
                            finish();
                        } else {
                            if (list.size() % 5 == 0) {
                                totalPages = list.size() / 5;
                            } else {
                                totalPages = (list.size() / 5) + 1;
                            }
                            adapter.setItems(list);
                            adapter.notifyDataSetChanged();
                            // fileList is replaced by the loaded list so that position lookups in
                            // the focus and dialog callbacks index the same items handed to the
                            // adapter.
                            fileList = list;
                        }
                    }

                    @Override
                    public void handleApiError(ApiException exception) {
                        super.handleApiError(exception);
                    }
                });
    }

    /**
     * Called from FileListMapper inside the load chain. The result comes from scanning the storage
     * directory, not from the list passed in.
     */
    List toFileList(List list) {
        return scanLocalFiles();
    }

    /**
     * A null path, or one that isn't a directory, yields an empty list. A directory whose
     * listFiles returns null shows a toast and returns null instead. Only regular files become
     * entries, in the order listFiles gives them, and subdirectories are skipped.
     */
    private List<UploadFile> scanLocalFiles() {
        List<UploadFile> data = new ArrayList<>();
        String path = PushServer.getInstance().getStoragePath();

        if (path != null) {
            File dir = new File(path);
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files == null) {
                    ToastUtils.showToast(this, "暂无文件");
                    return null;
                } else {
                    for (int i = 0; i < files.length; i++) {
                        File f = files[i];
                        UploadFile ufile = new UploadFile();
                        if (f.isFile()) {
                            // The type code from FileUtils is stored through setProgress and also
                            // picks the icon in fillFileIcon.
                            int type = FileUtils.getInstance().getFileType(f);
                            ufile.setName(f.getName());
                            ufile.setProgress(type);
                            ufile.setFilePath(f.getAbsolutePath());
                            fillFileIcon(f, ufile, type);
                            data.add(ufile);
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * Maps type codes 0 to 8 to icon resources, and any other code keeps the unknown icon. Code 0
     * also stores the icon that ImageUtils.getApkIcon returns for the file's path.
     */
    private void fillFileIcon(File f, UploadFile ufile, int type) {

        int fileTypeRes = R.mipmap.icon_local_file_unknow;
        switch (type) {
            case 0:
                fileTypeRes = R.mipmap.icon_local_file_app;
                ufile.setIcon(ImageUtils.getApkIcon(this, f.getAbsolutePath()));
                break;
            case 1:
                fileTypeRes = R.mipmap.icon_local_file_pic;
                break;
            case 2:
                fileTypeRes = R.mipmap.icon_local_file_video;
                break;
            case 3:
                fileTypeRes = R.mipmap.icon_local_file_music;
                break;
            case 4:
                fileTypeRes = R.mipmap.icon_local_file_text;
                break;
            case 5:
                fileTypeRes = R.mipmap.icon_local_file_doc;
                break;
            case 6:
                fileTypeRes = R.mipmap.icon_local_file_excel;
                break;
            case 7:
                fileTypeRes = R.mipmap.icon_local_file_ppt;
                break;
            case 8:
                fileTypeRes = R.mipmap.icon_local_file_other_office;
                break;
        }
        // The chosen resource is stored through setFileType, apart from the type code kept in
        // progress.
        ufile.setFileType(fileTypeRes);
    }

    private void initViews() {
        TextView tv_title = (TextView) findViewById(R.id.activity_local_file_tv_title);
        ImageView iconImage = (ImageView) findViewById(R.id.activity_local_file_iv_tips);
        tipsText = (TextView) findViewById(R.id.activity_local_file_tips);
        recyclerView = (HQVerticalRecyclerView) findViewById(R.id.activity_local_file_vgv);

        tv_title.setText("本地文件");
        tv_title.setTextSize(ScreenUtil.scaleFont(30));
        tv_title.setTextColor(0xff999999);
        RelativeLayout.LayoutParams transferParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        transferParams.setMargins(ScreenUtil.scaleWidth(88), ScreenUtil.scaleHeight(46), 0, 0);
        tv_title.setLayoutParams(transferParams);
        // In touch mode, a five-column GridLayoutManager whose canScrollVertically returns true is
        // set on the grid.
        if (isTouchMode) {
            recyclerView.setLayoutManager(new GridLayoutManager(QuickTransferLocalFileActivity.this, 5) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        // Shows 1/1 until a load and a focus change update the counter.
        tipsText.setText(hintPrefix + currentPage + "/" + totalPages + "行");
        tipsText.setTextSize(ScreenUtil.scaleFont(26));
        tipsText.setTextColor(0xff999999);
        RelativeLayout.LayoutParams tipsParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipsParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tipsParam.setMargins(0, ScreenUtil.scaleHeight(46), ScreenUtil.scaleWidth(88), 0);
        tipsText.setLayoutParams(tipsParam);
        iconImage.setImageResource(R.mipmap.icon_quick_transfer_local_file_tips);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(26), ScreenUtil.scaleHeight(26));
        iconParams.addRule(RelativeLayout.LEFT_OF, R.id.activity_local_file_tips);
        iconParams.setMargins(0, ScreenUtil.scaleHeight(50), ScreenUtil.scaleWidth(8), 0);
        iconImage.setLayoutParams(iconParams);

        // Five columns matches the divisor used in every row calculation in this class. Each
        // column gets a fifth of the scaled 1804 width.
        recyclerView.setNumColumns(5);
        recyclerView.setColumnWidth(ScreenUtil.scaleWidth(1804) / 5);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        RelativeLayout.LayoutParams vgvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        vgvParams.setMargins(ScreenUtil.scaleWidth(58), ScreenUtil.scaleHeight(100), 0, 0);
        recyclerView.setLayoutParams(vgvParams);
        adapter = new LocalFileAdapter(QuickTransferLocalFileActivity.this, fileList, QuickTransferLocalFileActivity.this);
        // setHasStableIds has to come before setAdapter, because RecyclerView rejects the change
        // once the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnKeyInterceptListener(ActivityKeyDispatcher.create(QuickTransferLocalFileActivity.this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide requests pause while a fling settles and resume in any state other than
                // dragging or settling. Dragging itself only logs.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.e("wzm", "SCROLL_STATE_DRAGGING");
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(QuickTransferLocalFileActivity.this).pauseRequests();
                } else {
                    Glide.with(QuickTransferLocalFileActivity.this).resumeRequests();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Returns false, so this method reports the event as not consumed, whatever handleLastRowDown
     * did.
     */
    boolean handleRecyclerKey(KeyEvent keyEvent) {
        handleLastRowDown(recyclerView, keyEvent);
        return false;
    }

    /**
     * Opens the file at position in fileList, so position has to index the same list the adapter
     * shows.
     */
    @Override
    public void onItemFocused(int categoryIndex, int position, View parent, View item) {
        super.onItemFocused(categoryIndex, position, parent, item);
        UploadFile bean = fileList.get(position);
        FileOpener.openFile(this, new File(bean.getFilePath()));
    }


    /**
     * Records the row and the selection. For example, position 7 gives row 7 / 5 + 1 = 2, shown as
     * 2/3 when there are 12 files. An empty fileList sets the row to 0.
     */
    @Override
    public void onItemFocusedWithAnimation(int categoryIndex, int position, View parent, View item, boolean hasFocus) {
        super.onItemFocusedWithAnimation(categoryIndex, position, parent, item, hasFocus);
        if (fileList == null || fileList.size() == 0) {
            currentPage = 0;
        } else {
            currentPage = (position / 5) + 1;
        }
        tipsText.setText(hintPrefix + currentPage + "/" + totalPages + "行");
        selectedIndex = position;
    }

    /**
     * The menu key opens the dialog only when there are files. Otherwise the key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_MENU == keyCode && fileList != null && fileList.size() != 0) {
            showTransferDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is made once and reused, with this activity as its OperationListener for onOpen
     * and onDelete.
     */
    private void showTransferDialog() {
        if (transferDialog == null) {
            transferDialog = new LocalFileDialog(this, R.style.AboutUsDialog, this);
        }
        transferDialog.show();
    }

    @Override
    public void onOpen() {
        Log.d("yt", "open");
        UploadFile bean = fileList.get(selectedIndex);
        transferDialog.dismiss();
        FileOpener.openFile(this, new File(bean.getFilePath()));
    }

    /**
     * Dismisses the dialog, deletes the file on disk, then removes it from fileList and clamps
     * selectedIndex. For example, deleting index 11 of 12 leaves 11 files, so selectedIndex
     * becomes 10. totalPages is recomputed with the same rounding as the load. currentPage and the
     * header text change only on the next focus callback.
     */
    @Override
    public void onDelete() {
        Log.d("yt", "delete");
        UploadFile bean = fileList.get(selectedIndex);
        transferDialog.dismiss();
        FileOpener.deleteFile(bean.getFilePath());
        fileList.remove(selectedIndex);
        if (selectedIndex >= fileList.size()) {
            selectedIndex = Math.max(0, fileList.size() - 1);
        }
        if (fileList == null || fileList.size() == 0) {
            totalPages = 0;
            currentPage = 0;
        } else {
            if (fileList.size() % 5 == 0) {
                totalPages = fileList.size() / 5;
            } else {
                totalPages = (fileList.size() / 5) + 1;
            }
        }
        // Hands the shortened list back to the adapter and redraws the grid.
        adapter.setItems(fileList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The first block handles a DPAD_DOWN key down on the last item, not auto-repeated, by passing
     * that item's view to AnimationUtils.slideView. The second block moves the selection to the
     * last item when down is pressed on an item that has nothing directly below it.
     */
    private void handleLastRowDown(HQVerticalRecyclerView recyclerView, KeyEvent keyEvent) {
        if (keyEvent.getRepeatCount() == 0 && recyclerView.getAdapter() != null) {
            int lastIndex = recyclerView.getAdapter().getItemCount() - 1;
            if (recyclerView.getSelectedPosition() == lastIndex && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View last = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                AnimationUtils.slideView(last, false, true);
            }
        }

        //handle KEY down
        if (keyEvent.getRepeatCount() == 0 && recyclerView.getAdapter() != null) {
            int position = recyclerView.getSelectedPosition();

            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {


                int count = recyclerView.getAdapter().getItemCount();


                //items in the row above a partial last row have nothing below them; they move to the last item
                int lastRowItemNum = count % 5;

                // ignoreDownItems holds the 5 - lastRowItemNum positions in the row above a
                // partial last row that have no item below them. For example, 12 items give
                // lastRowItemNum 2 and positions 9, 8 and 7, so pressing down on 8 smoothly
                // selects 11. With a full last row nothing is redirected.
                int[] ignoreDownItems = new int[5];
                switch (lastRowItemNum) {
                    case 1:
                        ignoreDownItems[0] = count - 2;
                        ignoreDownItems[1] = count - 3;
                        ignoreDownItems[2] = count - 4;
                        ignoreDownItems[3] = count - 5;
                        break;
                    case 2:
                        ignoreDownItems[0] = count - 3;
                        ignoreDownItems[1] = count - 4;
                        ignoreDownItems[2] = count - 5;
                        break;
                    case 3:
                        ignoreDownItems[0] = count - 4;
                        ignoreDownItems[1] = count - 5;
                        break;
                    case 4:
                        ignoreDownItems[0] = count - 5;
                    default:
                        break;
                }

                // Only the first 5 - lastRowItemNum slots are compared, which are exactly the
                // slots the switch filled for each remainder from 1 to 4.
                if (lastRowItemNum != 0) {
                    for (int i = 0; i < 5 - lastRowItemNum; i++) {
                        if (ignoreDownItems[i] == position) {
                            recyclerView.setSelectedPositionSmooth(count - 1);
                            return;
                        }
                    }
                }


            }
        }
    }

}
