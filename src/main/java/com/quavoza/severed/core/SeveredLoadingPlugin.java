package com.quavoza.severed.core;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Hands SeveredTransformer to the class loader. Sorted after FML's deobfuscation, so the transformer
 * sees the SRG names it matches.
 */
@IFMLLoadingPlugin.SortingIndex(1001)
public class SeveredLoadingPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        return new String[]{SeveredTransformer.class.getName()};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
