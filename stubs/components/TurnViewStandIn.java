package components;

import android.content.Context;
import android.widget.TextView;

import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;

import java.util.List;

/**
 * Stand-in for the turn view (carousel) component, registered by the host: a plain text view
 * showing the titles of the items it was given, in order; it does not turn.
 */
public class TurnViewStandIn implements IGetTurnView {

    @Override
    public ITurnView getTurnViewFromData(Context context, String partId, TurnViewConstants.TurnViewBizType bizType,
                                         List<TurnViewsDTO> data, int turnViewType, ITurnViewCallback callback) {
        Titles view = new Titles(context, callback);
        view.setData(data);
        return view;
    }

    static class Titles extends TextView implements ITurnView {
        private final ITurnViewCallback callback;

        Titles(Context context, ITurnViewCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void setData(List<TurnViewsDTO> data) {
            StringBuilder titles = new StringBuilder();
            for (TurnViewsDTO item : data) {
                titles.append(titles.length() > 0 ? " | " : "").append(item.getTitle());
            }
            setText(titles);
            if (data.isEmpty()) {
                callback.turnViewNoData();
            } else {
                callback.turnViewLoadFinished(data);
            }
        }

        @Override
        public void stopTurnView() {
        }

        @Override
        public void restartTurnView() {
        }

        @Override
        public void destroy() {
        }
    }
}
