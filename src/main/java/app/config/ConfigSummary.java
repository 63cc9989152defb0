/*
 * Builds a one-line log summary of an ad config that gives the size of its pop, act, vod and act2
 * lists.
 */
package app.config;

import java.util.List;

import app.support.text.util.StringBuilders;

/**
 * 配置摘要，输出各列表的数量
 */
public final class ConfigSummary implements Loggable {

    //配置信息
    public final app.ad.core.data.remote.AdConfig config;

    //构造方法
    public ConfigSummary(app.ad.core.data.remote.AdConfig config) {
        this.config = config;
    }

    //重写toString方法
    @Override
    public String toString() {
        List<?> listPop = this.config.getPopList();
        List<?> listAct = this.config.getActList();
        List<?> listVod = this.config.getVodList();
        List<?> listAct2 = this.config.getAct2List();
        // A missing list gives a null count rather than 0, so an absent list is not reported as an
        // empty one.
        Integer sizePop = listPop != null ? listPop.size() : null;
        Integer sizeAct = listAct != null ? listAct.size() : null;
        Integer sizeVod = listVod != null ? listVod.size() : null;
        Integer sizeAct2 = listAct2 != null ? listAct2.size() : null;
        // With 3 pop, 0 act, 5 vod and 2 act2 entries the text reads "pop:3, act:0, vod:5, act2:
        // 2".
        return StringBuilders.create("pop:").append(sizePop).append(", act:").append(sizeAct)
                .append(", vod:").append(sizeVod).append(", act2: ").append(sizeAct2).toString();
    }

}
