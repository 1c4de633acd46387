/*
 * Shows the middle guide image and an enter button that jumps the host MainActivity's pager to a
 * fixed page. The flow matches the first and last guide fragments.
 */
package com.calsavo.naleme.index.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.index.activity.MainActivity;

/**
 * 中间引导界面的Fragment
 */
public class IndexDrawableNormalFragment extends Fragment implements View.OnClickListener{
    private ImageView imageView1; //图片对象
    private ImageView imageView2; //进入按钮对象
    private MainActivity mainActivity; //主界面

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置视图对象
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_drawable_normal, null);

        try {
            //实例化
            imageView1 = (ImageView) mView.findViewById(R.id.id_index_imageview);
            imageView2 = (ImageView) mView.findViewById(R.id.id_index_imageview2);

            //图片填充
            imageView1.setBackgroundResource(R.mipmap.mypic2);

            //事件处理
            imageView2.setOnClickListener(this);

        } catch (Exception e) {
            // A lookup or cast failure is only printed, and the partly bound view is still
            // returned to the pager.
            e.printStackTrace();
        }

        // 返回视图对象
        return mView;
    }

    @Override
    public void onClick(View view) {
        try{
            mainActivity= (MainActivity) getActivity();
            // The index is the same 3 that the other guide pages use, so the button behaves the
            // same from any page.
            mainActivity.getViewPager().setCurrentItem(3); //设置页面的索引到登陆页
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
