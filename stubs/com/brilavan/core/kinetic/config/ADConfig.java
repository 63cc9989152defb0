/*
 * Stand-in for the ad SDK's position config (com.brilavan.core.kinetic), an ad service this host can't
 * have: the positions the SDK loads, each with its name, ad type, strategy, platform and ad code. The
 * program's start sets it from its asset ad_config.json; a position without a code has no fill.
 */
package com.brilavan.core.kinetic.config;

import java.util.List;

public class ADConfig {
    public List<Position> positionList;

    public Position find(String name) {
        if (positionList != null) {
            for (Position position : positionList) {
                if (position != null && name.equals(position.name)) {
                    return position;
                }
            }
        }
        return null;
    }

    public static class Position {
        public String name;
        public String type;
        public String strategy;
        public String platform;
        public String code;
    }
}
