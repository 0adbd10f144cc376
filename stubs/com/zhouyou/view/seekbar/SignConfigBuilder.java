// Stand-in for SignSeekBar's com.zhouyou.view.seekbar.SignConfigBuilder: the settings of a
// SignSeekBar (min, max, progress) that build() applies to the bar.
package com.zhouyou.view.seekbar;

public class SignConfigBuilder {

    float min;
    float max;
    float progress;
    private final SignSeekBar signSeekBar;

    SignConfigBuilder(SignSeekBar signSeekBar) {
        this.signSeekBar = signSeekBar;
    }

    /**
     * Only max can be set here; SignSeekBar's own builder also sets min, progress, section count
     * and colours.
     */
    public SignConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public void build() {
        signSeekBar.config(this);
    }
}
