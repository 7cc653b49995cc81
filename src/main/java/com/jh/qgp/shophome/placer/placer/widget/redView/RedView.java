/*
 * Shows a menu item's red-dot count as a small badge and passes that count up a tree of badges.
 * setWidget must come first, because setData and updateRedDot look up the menu item through
 * widget. setData then registers a PlacerRedDotModel for the id with RedDotViewManager under
 * "Placer". Counts arrive in one of two ways. Direct models come through updateRedDot, gated by
 * the authority component and delayed one second. Child counts come through updateParentRedDot and
 * are summed after ten milliseconds. The main-looper handler draws the badge and reports the drawn
 * count to the parent id.
 */
package com.jh.qgp.shophome.placer.placer.widget.redView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.model.PlacerRedDotModel;
import com.jh.qgp.shophome.placer.placer.widget.Interface.IRedInitData;
import com.jh.reddotcomponent.manager.RedDotViewManager;
import com.jh.reddotcomponentinterface.Interface.IRedView;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.DensityUtil;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RedView extends TextView implements IRedView, IRedInitData {
    private Widget widget;

    /**
     * Menu id this badge shows; also the key it reports under to its parent.
     */
    private String id;
    //是否显示该view
    private boolean isShow= false;
    /**
     * Latest count reported by each child id; a child reporting again overwrites its entry, and
     * setData clears the map.
     */
    private volatile Map<String,Integer> numMap=new HashMap<>();
    /**
     * Parent badge id that receives this badge's count after each draw; empty means there is no
     * parent to notify.
     */
    private String parendId;
    private PlacerRedDotModel model;
    /**
     * Runs on the main looper whatever thread posted; a message arriving while the view is
     * detached is dropped and not replayed later.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!isShow){
                return;
            }
            int num=0;
            RedDotNumModel dotNumModel=(RedDotNumModel) msg.obj;
            // A null obj comes from updateParentRedDot, and the badge shows the sum of child
            // counts, e.g. {a: 3, b: 120} gives 123.
            if(dotNumModel==null){//子节点收到消息包
                synchronized (RedView.this){
                    Set<Map.Entry<String, Integer>> entries= numMap.entrySet();
                    Iterator<Map.Entry<String, Integer>> iterator= entries.iterator();
                    while (iterator.hasNext()){
                        Map.Entry<String, Integer> next = iterator.next();
                        num=num+next.getValue();
                    }
                }
            }else {//本节点
                //如果id!=null则是普通节点,直属节点加数之后的红点数据就不对了
                if(!TextUtils.isEmpty(id)){
                    JHMenuItem jhMenuItem= widget.getWidgetLoader().getMainMenu().get(id);
                    // A menu item flagged as a parent takes its count only from its children, so
                    // direct models for it are ignored.
                    if(jhMenuItem!=null&&jhMenuItem.getParentflag()==1){
                        return;
                    }
                }

                num=dotNumModel.getNum();
                boolean isHideNum= dotNumModel.isHideNum();
                // A hide-number model shows a blank 10dp dot and returns before the parent is
                // notified.
                if(dotNumModel!=null&&isHideNum){
                    RedView.this.setText("");
                    ViewGroup.LayoutParams params=RedView.this.getLayoutParams();
                    params.width= DensityUtil.dip2px(getContext(),10);
                    params.height=DensityUtil.dip2px(getContext(),10);
                    RedView.this.setLayoutParams(params);
                    RedView.this.setVisibility(VISIBLE);
                    return;
                }
            }

            if(num>0){
                // Above 99 the text becomes 99+ at size 7, so 123 draws as 99+ while 42 draws as
                // 42 at size 8, both in a 15dp square.
                int textSize = 8;
                if (num > 99)
                    textSize = 7;
                RedView.this.setTextSize(textSize);
                RedView.this.setText(num>99?"99+":String.valueOf(num));
                ViewGroup.LayoutParams params=RedView.this.getLayoutParams();
                params.width= DensityUtil.dip2px(getContext(),15);
                params.height=DensityUtil.dip2px(getContext(),15);
                RedView.this.setLayoutParams(params);
                RedView.this.setVisibility(VISIBLE);
                if(!TextUtils.isEmpty(parendId)){
                    //通知父节点，红点数据更新了
                    RedDotViewManager.getInstance().notifyParentRedView("Placer",parendId,id,num);
                }
            }else {
                // Zero or less hides the badge but keeps its space (INVISIBLE), and still reports
                // the count so the parent's sum drops.
                RedView.this.setVisibility(INVISIBLE);
                if(!TextUtils.isEmpty(parendId)){
                    //通知父节点，红点数据更新了
                    RedDotViewManager.getInstance().notifyParentRedView("Placer",parendId,id,num);
                }
            }
        }
    };
    /**
     * Looked up once at construction; when it is null, counts pass without an authority check.
     */
    private IGetAuthority mIGetAuthority = ImplerControl.getInstance().getImpl("authority",
            "IGetAuthority", null);

    public RedView(Context context) {
        super(context);
    }

    public RedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateRedDot(final RedDotNumModel numModel) {
        // Without a menu item for id the model is dropped. Every path removes pending what-0
        // messages before posting, so updates within one second collapse to the last one. This
        // also cancels a pending child-sum message.
        final JHMenuItem item = widget.getWidgetLoader().getMainMenu().get(id);
        if (item != null) {
            if (mIGetAuthority == null) {
            	Message message = new Message();
                message.obj =  numModel;
                message.what = 0;
                handler.removeMessages(0);
                handler.sendMessageDelayed(message, 1000);
            } else {
            	int authority = mIGetAuthority.getAuthority(
            			item.getAuthority(), "PlacerAuthority", null);
            	
            	if (authority == 1) {
            		Message message = new Message();
                    message.obj =  numModel;
                    message.what = 0;
                    handler.removeMessages(0);
                    handler.sendMessageDelayed(message, 1000);
            	} else if (authority == 2) {
            		// Authority 2 asks again with a callback, and posts only if the re-check then
            		// returns 1; a failure posts nothing.
            		mIGetAuthority.getAuthority(item.getAuthority(), 
            				"PlacerAuthority", new IGetAuthorityCallBack() {
    					@Override
    					public void onSucess(List list) {
    						
    		            	int authority = mIGetAuthority.getAuthority(
    		            			item.getAuthority(), "PlacerAuthority", null);
    		            	if (authority == 1) {
    		            		Message message = new Message();
	            		        message.obj =  numModel;
	            		        message.what = 0;
	            		        handler.removeMessages(0);
	            		        handler.sendMessageDelayed(message, 1000);
    		            	}
    					}
    					
    					@Override
    					public void onFail() {
    						
    					}
    				});
            	} else if (authority == 0) {
            		// Authority 0 posts a new default RedDotNumModel in place of the real one, so
            		// the real count is not drawn.
            		Message message = new Message();
            		RedDotNumModel modelnum = new RedDotNumModel();
            		message.obj =  modelnum;
            		message.what = 0;
                    handler.removeMessages(0);
                    handler.sendMessageDelayed(message, 1000);
            	}
            }
        }
    }

    @Override
    public void updateParentRedDot(String id, int num) {
        // Records the child's count and reschedules the sum ten milliseconds later, so children
        // reporting within ten milliseconds of each other cause one redraw.
        synchronized (this){
            synchronized (RedView.this) {
                numMap.put(id,num);
            }
            handler.removeMessages(0);
            if(numMap.size()>=0){
                handler.sendEmptyMessageDelayed(0, 10);
            }
        }
    }

    @Override
    public void setData(String id, String parendId) {
        // An empty id leaves the previous binding and its registration untouched.
        if(TextUtils.isEmpty(id)){
            return;
        }
        this.id=id;
        this.parendId=parendId;
        synchronized (this){
            // Child counts from the previous binding are cleared, and the badge stays GONE until
            // the first message draws it.
            numMap.clear();
        }
        setVisibility(GONE);
        JHMenuItem jhMenuItem=widget.getWidgetLoader().getMainMenu().get(this.id);
        // The previous binding's registration goes, so its updates no longer reach this view.
        unRedDotRegister();
        // The new model is built only after unRedDotRegister, which still needs the old model to
        // find the previous registration.
        model=new PlacerRedDotModel();
        model.setKey(this.id);
        model.setBusiness(jhMenuItem.getBusiness());
        String extended=jhMenuItem.getExtended();
        // For NewsColumn items the extended JSON is parsed for a part id; when parsing yields no
        // object the part id stays unset.
        if(extended!=null&&"NewsColumn".equals(jhMenuItem.getBusiness())){
            //获取专题的栏目id值
            SideiItemDto sideiItemDto = GsonUtil.fromJson(extended,SideiItemDto.class);
            if(sideiItemDto!=null){
                model.setPartId(sideiItemDto.getPartId());
            }
        }
        RedDotViewManager.getInstance().registerView("Placer",model,this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, the handler drops every count it receives.
        isShow=false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShow=true;
    }

    /**
     * 反注册
     */
    public void unRedDotRegister() {
        // Does nothing before the first setData, since model is still null then.
        if(model!=null){
            RedDotViewManager.getInstance().unregisterView("Placer",model,RedView.this);
        }
    }

    public void setWidget(Widget widget) {
        this.widget = widget;
    }
}
