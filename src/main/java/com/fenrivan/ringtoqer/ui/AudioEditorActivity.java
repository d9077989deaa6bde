/*
 * Lets the user edit the tags and cover of one audio file and save a tagged copy. initData reads
 * the source path from the launch Intent, and loadMetadata pulls the title, album, artist and
 * other tags plus any embedded picture into fields, which initView copies into the input boxes.
 * Tapping the image or its label opens an image picker, and the result fills the cover path box.
 * Tapping the FAB asks for an output name, builds an argument array from all inputs with
 * TagCommands, and runs it through FormatConverter behind a cancellable progress dialog. On
 * finish, the new file is media-scanned and opened in AudioPlayActivity, and this screen closes.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivan.log.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.SystemBarUtils;
import com.fenrivan.ringtoqer.utils.merge.TagCommands;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

public class AudioEditorActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_input_img)
    EditText textInputImg;
    @BindView(R.id.text_input_layout_title)
    TextInputLayout textInputLayoutTitle;
    @BindView(R.id.text_input_title)
    EditText textInputTitle;
    @BindView(R.id.text_input_layout_artist)
    TextInputLayout textInputLayoutArtist;
    @BindView(R.id.text_input_artist)
    EditText textInputArtist;
    @BindView(R.id.text_input_layout_album)
    TextInputLayout textInputLayoutAlbum;
    @BindView(R.id.text_input_album)
    EditText textInputAlbum;
    @BindView(R.id.text_input_layout_composer)
    TextInputLayout textInputLayoutComposer;
    @BindView(R.id.text_input_composer)
    EditText textInputComposer;
    @BindView(R.id.text_input_layout_years)
    TextInputLayout textInputLayoutYears;
    @BindView(R.id.text_input_years)
    EditText textInputYears;
    @BindView(R.id.text_input_layout_track)
    TextInputLayout textInputLayoutTrack;
    @BindView(R.id.text_input_track)
    EditText textInputTrack;
    @BindView(R.id.text_input_layout_genre)
    TextInputLayout textInputLayoutGenre;
    @BindView(R.id.text_input_genre)
    EditText textInputGenre;
    @BindView(R.id.text_input_layout_disc)
    TextInputLayout textInputLayoutDisc;
    @BindView(R.id.text_input_disc)
    EditText textInputDisc;
    @BindView(R.id.text_input_layout_img)
    TextView textInputLayoutImg;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * Created in initView. The conversion callbacks check it for null, because they may run when
     * it has not been set.
     */
    private ProgressHelper progressDialog;
    /**
     * Starts as an empty string so the toolbar title is blank, not null, if loadMetadata has not
     * set it.
     */
    private String displayName = "";
    /**
     * The file whose tags are read and rewritten. initData never leaves it null, because a missing
     * extra becomes an empty string.
     */
    private String sourcePath;
    /**
     * These tag fields stay null when loadMetadata fails or a tag is absent, since extractMetadata
     * returns null for a missing key.
     */
    private String title;
    private String album;
    private String artist;
    private String genre;
    private String year;
    private String composer;
    private String track;
    private String disc;

    /**
     * Set from the dialog's confirmed name. The finish callback scans and plays this same path, so
     * it must not change while a conversion runs.
     */
    private String outputPath;

    /** 转换参数 */
    private String[] commandArgs;

    /**
     * 获取输入信息
     */
    private void showConvertDialog() {
        // The dialog is given AppConstants.EDITOR_DIR and reports back only when a name is
        // confirmed. Without confirmation, nothing below runs.
        new NameInputDialog(this, "音频编辑", AppConstants.EDITOR_DIR, new NameInputDialog.OnNameConfirmedListener() {
            @Override
            public void onNameConfirmed(String outName) {
                outputPath = outName;
                // The dialog is shown before the conversion starts. Cancelling it calls
                // RxFFmpegInvoke exit, which stops the running command, and the converter's
                // onCancel then dismisses the dialog.
                progressDialog.showProgress(AudioEditorActivity.this);
                progressDialog.getProgressDialog().setOnCancelListener(dialog -> RxFFmpegInvoke.getInstance().exit());
                // sourcePath is the file being tagged, and textInputImg holds the cover path filled in by
                // the picker. A blank cover field is passed on as an empty string.
                commandArgs = TagCommands.buildTaggedArgs(sourcePath, textInputImg.getText().toString(),
                        textInputTitle.getText().toString(), textInputArtist.getText().toString(), textInputAlbum.getText().toString(),
                        textInputGenre.getText().toString(), textInputComposer.getText().toString(), textInputYears.getText().toString(),
                        textInputTrack.getText().toString(), textInputDisc.getText().toString(), outputPath);
                // startConversion reads commandArgs from the field, so the array has to be built
                // before this call.
                startConversion();
            }
        });


    }

    private void startConversion() {
        // The four callbacks split the outcome. Progress updates the percentage, while cancel and
        // error only close the dialog, and error also logs and shows the message. Only onFinish
        // goes on to the media scan.
        FormatConverter.execute(this, commandArgs, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int progress) {
                if (progressDialog != null)
                    progressDialog.setPercentProgress(progress);
            }

            @Override
            public void onCancel() {
                if (progressDialog != null)
                    progressDialog.dismissProgress();
            }

            @Override
            public void onError(String errMsg) {
                DebugLog.log(errMsg);
                if (progressDialog != null)
                    progressDialog.dismissProgress();
                ToastUtils.showLongToastCenter(AudioEditorActivity.this, errMsg);
            }

            @Override
            public void onFinish() {
                // The dialog stays up until the media scan reports completion, so the player opens
                // a file the media store already knows. finish then removes the editor from the
                // back stack.
                new MediaScanHelper(AudioEditorActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (progressDialog != null)
                            progressDialog.dismissProgress();
                        AudioPlayActivity.startActivity(AudioEditorActivity.this, outputPath);
                        finish();
                    }
                });
            }
        });
    }


    /**
     * Starts the editor without a path, so sourcePath is empty here.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AudioEditorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the file path under the "type" key, the only extra that initData reads.
     */
    public static void startActivity(Context context, String path) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AudioEditorActivity.class);
        // The "type" key carries a file path, and initData reads it back from this same key.
        bundle.putString("type", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Objects.toString turns a missing extra into an empty string, so the trim and File calls
        // in loadMetadata get a non-null path.
        sourcePath = Objects.toString(getIntent().getStringExtra("type"), "");
        // Fills the tag fields that initView later copies into the inputs. Those inputs show
        // values only if this runs before initView.
        loadMetadata();
    }

    @Override
    protected void initView() {
        // Created here, before any dialog can start a conversion that uses it.
        progressDialog =  new ProgressHelper();

        SystemBarUtils.styleStatusBar(this, false, false);
        setSupportActionBar(mToolbar);
        // requireNonNull throws at once if setSupportActionBar did not install an action bar, so
        // the later getSupportActionBar calls in this method can skip the null check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());
        // Uses displayName as loadMetadata left it. For an empty source path, File.getName gives
        // an empty title.
        mCollapsingToolbarLayout.setTitle(displayName);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        // Any tag that was null shows as an empty field, because setText treats null as empty
        // text.
        textInputAlbum.setText(album);
        textInputArtist.setText(artist);
        textInputComposer.setText(composer);
        textInputDisc.setText(disc);
        textInputTitle.setText(title);
        textInputGenre.setText(genre);
        textInputTrack.setText(track);
        textInputYears.setText(year);
    }

    /**
     * 加载源文件的元数据
     */
    public void loadMetadata() {
        // sourcePath is trimmed only for the display name. The stream below opens the untrimmed path.
        String name = sourcePath.trim();//文件地址
        // For an empty path, getName returns an empty string, so displayName is blank.
        File file = new File(name);
        displayName = file.getName();//歌曲名称

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // try-with-resources closes the stream once setDataSource and the reads are done. If the
        // file can't be opened, for example with an empty path, the catch below logs it and every
        // tag field stays null.
        try (FileInputStream inputStream = new FileInputStream(new File(sourcePath).getAbsolutePath())) {
            retriever.setDataSource(inputStream.getFD());
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);//标题
            album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);//专辑
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);//作者
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            genre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);//流派
            year = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);//年代
            composer = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);//编曲
            track = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);//音轨
            disc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER);//光盘
            // getEmbeddedPicture returns null when the file has no picture, in which case the
            // ImageView keeps whatever it already shows.
            byte[] picture = retriever.getEmbeddedPicture();//获取文件中图片
            if (null != picture) {
                // The decoded bitmap is shown directly. If the bytes can't be decoded,
                // setImageBitmap gets null and the view is cleared.
                Bitmap cover = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                image.setImageBitmap(cover);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release sits in finally so the retriever is freed on success and on failure, and
                // any error from release is swallowed so it can't mask the earlier outcome.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_editor;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 456 is the request code that onViewClicked passes to startActivityForResult for
                // the image picker.
                case 456:
                        if (intent != null) {
                            //获取图片的路径
                            Uri uri = intent.getData();
                            // The preview comes straight from the Uri, while the box gets a file
                            // path resolved through AudioFileUtils. That box text is what
                            // showConvertDialog later passes to TagCommands as the cover.
                            image.setImageURI(uri);
                            String path = AudioFileUtils.getPathFromUri(this, uri);
                            textInputImg.setText(path);
                        }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and hooks up onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves three ids. The FAB starts the save flow, and either the image or its
     * label opens the picker.
     */
    @OnClick({R.id.image, R.id.fab, R.id.text_input_layout_img})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fab) {
            showConvertDialog();
        } else if (id == R.id.image || id == R.id.text_input_layout_img) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 456);
        }
    }
}
