/*
 * Lets the user pick applicants for an item from a list fetched from the server, then choose among
 * them by shaking the phone. The accelerometer listener is registered in onResume and removed in
 * onPause. A hard enough reading vibrates and posts SHAKE_START at once and SHAKE_END 1200 ms
 * later to the handler, which runs the shake animation in between. At SHAKE_END the selected
 * applicants go to the shake request, and the request the server returns is matched to a local one
 * and handed to GainerActivity. Each confirmed gainer id is returned to the caller in a string
 * list.
 */
package com.ixmenia.thank;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.SelectApplicantAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.accept.ItemreqlistBack;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ShakeBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.L;
import com.ixmenia.thank.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShakeSelectApplicantActivity extends BaseActivity implements SensorEventListener {

    private static final int SHAKE_START = 1;
    private static final int SHAKE_END = 2;
    @BindView(R.id.rv_applicant)
    RecyclerView rvApplicant;
    SelectApplicantAdapter adapter;
    Item2UserBean item2UserBean;
    private AnimationDrawable animationDrawable;
    private ImageView ivShake;
    private View vShake;
    /**
     * Set while a shake request is in flight and cleared in onRxCompleted, so shakes in that time
     * send no second request.
     */
    boolean isRequesting = false;
    /**
     * Collects ids sent back by GainerActivity; the whole list is returned as the result under the
     * ArrayList class name key.
     */
    ArrayList<String> getterIds = new ArrayList<String>();

    /**
     * True from the handling of SHAKE_START until SHAKE_END is handled; while set, new readings
     * start no further shake.
     */
    private boolean isShake = false;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private boolean isSensorManagerRegistered = false;

    /**
     * Created on the thread that builds the activity, so both cases update views and the adapter
     * on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHAKE_START:
                    isShake = true;
                    vShake.setVisibility(View.VISIBLE);
                    startAnimation();
                    break;
                case SHAKE_END:
                    isShake = false;
                    stopAnimation();
                    vShake.setVisibility(View.GONE);
                    List<ItemreqlistBack> selectedItemreqlistBacks = adapter.getSelectedApplicants();
                    // With nothing selected, the shake only ends the animation and shows a hint,
                    // and no request is made.
                    if(CommonUtil.isEmpty(selectedItemreqlistBacks) ){
                        showToastLong(getString(R.string.toast_select_applicant));
                    }else{
                        requestShakeResultFromNet();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_select_applicant);
        ButterKnife.bind(this);

        setActionBarTitle(getString(R.string.title_shake));
        initShakeAnim();

        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);
        adapter = new SelectApplicantAdapter(mContext);
        rvApplicant.setLayoutManager(new LinearLayoutManager(mContext));
        rvApplicant.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.selectedApplicant(position);
            }
        });
        //获取申请者列表
        RxRequest(ApiStores().itemreqlist(ProgramInterfaceRequest.itemreqlist(mContext, app().getUUID(), item2UserBean))
                , new ApiCallback<ItemreqlistBack[]>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<ItemreqlistBack[]> result) {
                        // The server's applicant array replaces the adapter's contents; the dialog
                        // opened in onRxStart is closed in onRxCompleted.
                        adapter.setAll(result.data);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        showToastLong(msg);
                    }

                    @Override
                    public void onRxCompleted() {
                        dismissLoadingDialog();
                    }

                });
    }

    private void requestShakeResultFromNet() {
        if(isRequesting){
            return;
        }
        isRequesting = true;
        // The selection is read again here, not passed in from the handler. reqs and relations are
        // filled at matching indexes, so a request matched later also gives its relation.
        List<ItemreqlistBack> itemreqlistBcaks = adapter.getSelectedApplicants();
        final ShakeBean shakeBean = new ShakeBean();
        shakeBean.setCnt(1);
        final ReqBean[] reqs = new ReqBean[itemreqlistBcaks.size()];
        final RelationBean[] relations = new RelationBean[itemreqlistBcaks.size()];
        for (int i = 0; i < reqs.length; i++) {
            reqs[i] = itemreqlistBcaks.get(i).getReq();
            // Each request is sent with its applicant's user set on it.
            reqs[i].setUser(itemreqlistBcaks.get(i).getUser());
            relations[i] = itemreqlistBcaks.get(i).getRelation();
        }
        shakeBean.setReqs(reqs);
        RxRequest(ApiStores().itemshake(ProgramInterfaceRequest.itemshake(mContext, app().getUUID(), item2UserBean, shakeBean))
                , new ApiCallback<ShakeBean>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<ShakeBean> result) {
                        dismissLoadingDialog();
                        // Only the first returned request is used. It is found among the local
                        // ones by raid, its givecnt is copied over, and the relation at the same
                        // index goes to GainerActivity with it. If no raid matches, nothing opens.
                        if(! CommonUtil.isEmpty(result.data.getReqs()) ){
                            ReqBean reqBeanNet = result.data.getReqs()[0];
                            for (int i = 0; i < reqs.length; i++) {
                                ReqBean rb = reqs[i];
                                if(rb.getRaid().equals(reqBeanNet.getRaid())){
                                    rb.setGivecnt(reqBeanNet.getGivecnt());
                                    item2UserBean.setReq(rb);
                                    Intent gainer = IntentUtil.getIntent(mContext, GainerActivity.class, item2UserBean, relations[i]);
                                    startActivityForResult(gainer, RequestCodes.GAINER);
                                }
                            }
                        }

                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);
                    }

                    @Override
                    public void onRxCompleted() {
                        // Clears the guard so the next shake can send a request again.
                        isRequesting = false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from GainerActivity closes this screen; only RESULT_OK adds the returned id
        // and sets a result, so a cancel closes it without one.
        if(RequestCodes.GAINER == requestCode){
            if(RESULT_OK == resultCode){
                // The id comes back as a string extra keyed by the String class name, so data must
                // be present on RESULT_OK.
                getterIds.add(data.getStringExtra(String.class.getName()));
                Intent resultData = new Intent();
                resultData.putStringArrayListExtra(ArrayList.class.getName(), getterIds);
                setResult(RESULT_OK, resultData);
            }
            onBaseBackClick();
        }
    }

    private void initShakeAnim() {
        sensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
        vibrator = ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE));
        ivShake = (ImageView) findViewById(R.id.iv_shake);
        vShake = findViewById(R.id.v_shake);
        // The shake view starts visible; the handler hides it at each SHAKE_END.
        vShake.setVisibility(View.VISIBLE);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int sensorType = sensorEvent.sensor.getType();
        float[] values = sensorEvent.values;
        L.e("YaoYiYao", "values[0]:" + values[0] + "      values[1]:" + values[1] + "     values[2]" + values[2]);
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // The sum of absolute axis readings must exceed 18 m/s². At rest gravity alone gives
            // about 9.8, for example 0.2 + 0.3 + 9.7 = 10.2, so nothing happens. A jolt such as 12
            // + 5 + 9.8 = 26.8 starts a shake.
            if ((Math.abs(values[0]) + Math.abs(values[1]) + Math.abs(values[2]) > 18) && !this.isShake) {
                // The pattern alternates off and on times in milliseconds, starting with a 200 ms
                // pause, and repeat -1 plays it once.
                vibrator.vibrate(new long[]{200L, 300L, 200L, 300L, 200L}, -1);
                handler.sendEmptyMessage(SHAKE_START);
                // SHAKE_END follows 1200 ms later, which sets how long the animation runs and when
                // the request is sent.
                handler.sendEmptyMessageDelayed(SHAKE_END, 1200);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        //do nothing
    }

    //波纹动画
    public void startAnimation() {
        ivShake.setImageResource(R.drawable.anim_shake_item);
        // The drawable is read back from the view after setting it, since start must be called on
        // the instance the ImageView shows.
        animationDrawable = (AnimationDrawable) ivShake.getDrawable();
        animationDrawable.start();
    }

    public void stopAnimation() {
        animationDrawable = (AnimationDrawable) ivShake.getDrawable();
        // Only a running animation is stopped, so a SHAKE_END with no animation playing does
        // nothing here.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if(isSensorManagerRegistered)
            sensorManager.unregisterListener(this);
        // a pending shake end must not act on the closed screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Readings stop while the screen is paused; onResume registers the listener again.
        if(isSensorManagerRegistered)
            sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        isSensorManagerRegistered = true;
    }
}
