/*
 * Shows one guide page: an image with rounded corners, a title and a message, all taken from a
 * GuideBean. newInstance stores the bean in the arguments bundle, and onCreate reads it back into
 * guideBean. onCreateView then inflates the layout and passes it to bindViews, so the bean is read
 * before any view is bound. If the bean is missing, binding stops after a toast and a log entry,
 * and the layout keeps its defaults.
 */
package app.intro.guide;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.fragment.BaseFragment;

import com.bumptech.glide.Glide;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.intro.guide.GuideBean;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.util.AppLogger;
import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * <p>描述：引导页fragment</p>
 */
public class GuideFragment extends BaseFragment {
    public static final String ARG="arg";
    public GuideBean guideBean;
    public View rootView;
    public GuideFragment(){}
    public static GuideFragment newInstance(GuideBean bean){
        GuideFragment fragment = new GuideFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable(ARG,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**加载资源文件*/
    public final void bindViews(View view) {
        if (guideBean==null){
            ToastUtils.showLongToast("初始化失败");
            AppLogger.logInfo(getContext(),"初始化失败");
            return;
        }
        ImageView imageView=view.findViewById(R.id.img_guide);
        RoundedCorners
                transform=new RoundedCorners(DensityUtils.dp2px(getContext(),10));
        RequestOptions options = RequestOptions.bitmapTransform(transform);
        Glide.with(getContext())
                .load(guideBean.getImageRes())
                .placeholder(R.mipmap.ic_launcher)//占位图
                .error(R.mipmap.ic_launcher)//错误图
                .apply(options)//设置圆角
                .into(imageView);

        setTextOrHide(view,R.id.text_title,guideBean.getTitle());
        setTextOrHide(view,R.id.text_message,guideBean.getMessage());
    }

    public final void setTextOrHide(View view,int id,String text){
        TextView textView=view.findViewById(id);
        // Null or empty text hides the view with INVISIBLE, which keeps its space in the layout.
        // Other text is parsed as HTML, so markup in the strings is rendered.
        if (TextUtils.isEmpty(text)){
            textView.setVisibility(View.INVISIBLE);
        }else {
            textView.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        guideBean=getArguments().getParcelable(ARG);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_guide,container,false);
        bindViews(rootView);
        return rootView;
    }
}
