/*
 * Second step of image picking: shows one folder's images in a grid, lets the user toggle images
 * up to a limit, and returns the chosen ones. The toggle state lives in two places that must
 * change together. One is the isSelected flag on each ImageItem, which the grid adapter draws. The
 * other is the selectedItems map, which drives the counter and the result. Done puts the map's
 * images on the launching intent under image_list and finishes with RESULT_OK.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryImgSelectedActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

    private Button doneButton;
    private GridView gridView;
    /**
     * Keyed by imageId, so two items sharing an id count once. The map's iteration order, not the
     * tap order, decides the order of the returned list.
     */
    private HashMap<String, ImageItem> selectedItems = new HashMap<String, ImageItem>();
    private int maxCount;
    private List<ImageItem> images;
    private String bucketName;
    private ImageGridAdapter gridAdapter;

    private void onPreInit()
    {
    }

    @Override
    public void initView()
    {
        // 9 when the caller sent no limit.
        maxCount = getIntent().getIntExtra("can_add_image_size",9);
        bucketName = getIntent().getStringExtra("buck_name");
        if (TextUtils.isEmpty(bucketName))
        {
            bucketName = "请选择";
        }
        setupToolbar((Toolbar) findViewById(R.id.toolbar), bucketName);
        // A missing list becomes an empty one, so the adapter and the click handler work with zero
        // images.
        images = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        if (images == null)
        {
            images = new ArrayList<ImageItem>();
        }

        this.gridView = ((GridView) findViewById(R.id.gridView));
        this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.gridView.setOnItemClickListener(this);
        gridAdapter = new ImageGridAdapter(images);
        this.gridView.setAdapter(gridAdapter);

        doneButton = (Button) findViewById(R.id.selected_ok);
        doneButton.setOnClickListener(this);
        // Shows the number picked over the limit, for example 完成(0/9) when the screen opens.
        doneButton.setText("完成(" + selectedItems.size() + "/" + maxCount + ")");
    }

    @Override
    public void onClick(View view)
    {

        if (view.getId() == R.id.selected_ok)
        {
            Intent i = getIntent();
            ArrayList<ImageItem> listItem = new ArrayList(selectedItems.values());
            i.putExtra("image_list", listItem);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_selected);
        onPreInit();
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Tapping a selected image unselects it, and tapping an unselected one selects it unless
        // the limit is reached. Example: with maxCount 3 and three picked, a fourth tap only shows
        // a toast and changes nothing.
        ImageItem item = images.get(i);
        if (item.isSelected)
        {
            item.isSelected = false;
            selectedItems.remove(item.imageId);
        } else
        {
            if (selectedItems.size() >= maxCount)
            {
                showToast("最多选择" + maxCount + "张图片");
                return;
            } else
            {
                item.isSelected = true;
                selectedItems.put(item.imageId, item);
            }
        }
        // The label and the grid are refreshed after every change, so the counter and the marks
        // stay in step with the map.
        doneButton.setText("完成(" + selectedItems.size() + "/" + maxCount + ")");
        gridAdapter.notifyDataSetChanged();
    }
}
