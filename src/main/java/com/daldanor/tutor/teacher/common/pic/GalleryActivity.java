/*
 * First step of image picking: lists the device's image folders, and tapping one opens
 * GalleryImgSelectedActivity on that folder's images with the caller's selection limit. The tapped
 * row is marked through the bucket's selected flag before the next screen starts. When that screen
 * returns OK with a list, the chosen images are passed back to this screen's caller as its own
 * result.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener
{

    private ListView           listView;
    /**
     * Replaced in initView by the fetched folder list. The adapter holds that same list, so flag
     * changes show after notifyDataSetChanged.
     */
    private List<ImageBucket>  buckets      = new ArrayList<ImageBucket>();
    private ImageGalleryAdapter adapter;
    /**
     * The most images the next screen may accept; 9 when the caller sent no can_add_image_size.
     */
    private int selectLimit;

    /**
     * Sets selected on exactly the bucket at index and clears it on all others; an index outside
     * the list clears every flag. Example: index 2 of 4 buckets gives false, false, true, false.
     */
    private void selectBucket(int index){
        int size = buckets.size();
        for(int i = 0 ; i != size; ++i){
            if(i == index)
            {
                buckets.get(i).selected = true;
            }else{
                buckets.get(i).selected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void readIntentExtras()
    {
        Intent i = getIntent();
        selectLimit = i.getIntExtra("can_add_image_size", 9);

    }

    @Override
    public void initView()
    {
        listView = ((ListView) findViewById(R.id.listView));
        buckets = ImageFetcher.getInstance(this).getImageBuckets(false);
        adapter = new ImageGalleryAdapter(buckets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.tv_center)).setText("相册");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // 17701 is the request code used in onItemClick. Reusing the launching
        // intent returns the caller's own extras along with image_list. If the grid is cancelled,
        // this screen stays open.
        if (RESULT_OK == resultCode && 17701 == requestCode && null != intent ){
            ArrayList<ImageItem> listItem = (ArrayList<ImageItem>) intent.getSerializableExtra("image_list");
            Intent lIntent = getIntent();
            lIntent.putExtra("image_list", listItem);
            setResult(RESULT_OK, lIntent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // initView runs before readIntentExtras, so selectLimit is still 0 during initView. It is
        // read only on item clicks, after both have run.
        initView();
        readIntentExtras();
    }

    /**
     * position indexes buckets directly, which works because the adapter shows the same list in
     * the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        selectBucket(position);
        Intent i = new Intent(this, GalleryImgSelectedActivity.class);
        i.putExtra("image_list", (Serializable) buckets.get(position).images);
        i.putExtra("buck_name", buckets.get(position).name);
        i.putExtra("can_add_image_size",selectLimit);
        // The result comes back in onActivityResult under this request code.
        startActivityForResult(i, 17701);
    }
}
