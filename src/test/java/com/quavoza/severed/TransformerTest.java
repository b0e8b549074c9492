/*
 * Feeds the raw bytes of each target class to SeveredTransformer and counts calls into
 * com/quavoza/severed classes in the result. Every target must gain at least one such call. A
 * second transform of the patched bytes must return the very same array. Entity, which is not a
 * target, must come back as the same array it went in as.
 */
package com.quavoza.severed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quavoza.severed.core.SeveredTransformer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/** J2: each target present is patched once to call the hooks; other classes pass untouched. */
@RunWith(Launched.class)
public class TransformerTest {
    /**
     * Reads the class file byte by byte from the system class loader's resources, so the bytes are
     * not yet transformed.
     */
    private static byte[] bytes(String name) throws Exception {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; )
                out.write(b);
            return out.toByteArray();
        }
    }

    /**
     * Counts method instructions in all methods whose owner starts with com/quavoza/severed/. Flag
     * 0 makes ClassReader keep the code it needs.
     */
    private static int hookCalls(byte[] bytes) {
        ClassNode cn = new ClassNode();
        new ClassReader(bytes).accept(cn, 0);
        int calls = 0;
        for (MethodNode m : cn.methods)
            for (AbstractInsnNode i : m.instructions.toArray())
                if (i instanceof MethodInsnNode && ((MethodInsnNode) i).owner.startsWith("com/quavoza/severed/"))
                    calls++;
        return calls;
    }

    @Test
    public void patchesEachTargetOnceAndLeavesOthers() throws Exception {
        SeveredTransformer t = new SeveredTransformer();
        for (String target : new String[]{"net.minecraft.entity.player.EntityPlayer", "net.minecraft.potion.Potion",
                "ichttt.mods.firstaid.common.damagesystem.DamageablePart",
                "ichttt.mods.firstaid.common.damagesystem.distribution.DamageDistribution",
                "ichttt.mods.firstaid.common.network.MessageApplyHealingItem$Handler", "lellson.roughTweaks.items.ItemHeal",
                "net.minecraft.client.model.ModelRenderer", "net.minecraft.client.renderer.entity.layers.LayerHeldItem",
                "net.minecraft.client.multiplayer.PlayerControllerMP"}) {
            // The target is given as both the name and the transformed name.
            byte[] patched = t.transform(target, target, bytes(target));
            assertTrue(target, hookCalls(patched) > 0);
            // assertSame, not assertEquals: getting the same array back is how the test sees that
            // no second patch was made.
            assertSame(target, patched, t.transform(target, target, patched));
        }
        byte[] other = bytes("net.minecraft.entity.Entity");
        // A class that is not a target must come back as the identical array.
        assertSame(other, t.transform("net.minecraft.entity.Entity", "net.minecraft.entity.Entity", other));
    }
}
