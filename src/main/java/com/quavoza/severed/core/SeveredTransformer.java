/*
 * Rewrites the bytecode of a fixed set of classes at load time so that they call static methods on
 * Hooks, ClientHooks and Recovery. transform checks the transformed class name against the targets
 * and returns every other class's bytes untouched. It parses a matching class into an ASM tree and
 * walks each method by name or descriptor, splicing instruction lists in at the method start,
 * before return instructions, or around particular calls. A class that already calls any of the
 * three hook owners comes back unchanged. The patched tree is then written back out with only
 * stack and local maximums recomputed, so each injected jump target carries its own F_SAME frame.
 */
package com.quavoza.severed.core;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Coremod transformer that patches First Aid, Mob Ends, Rough Tweaks and
 * vanilla classes to call Severed's hooks.
 *
 * Class output uses a {@code ClassWriter} that only computes maxs, so injected
 * code includes explicit frames for jump targets.
 */
public class SeveredTransformer implements IClassTransformer, Opcodes {

    /**
     * Owner of most hooks; the already-patched scan also checks it.
     */
    private static final String H = "com/quavoza/severed/Hooks";
    // Client-side hooks live in a separate class.
    private static final String C = "com/quavoza/severed/client/ClientHooks";

    /**
     * Builds only the static, non-interface call instruction, so callers must push the arguments
     * first, matching desc slot for slot.
     */
    private static MethodInsnNode call(String owner, String name, String desc) {
        return new MethodInsnNode(INVOKESTATIC, owner, name, desc, false);
    }

    @Override
    public byte[] transform(String name, String transformed, byte[] bytes) {
        // A null byte array, meaning no class data, passes through as null.
        if (bytes == null) return null;

        // Class names are compared in their transformed form, but method names below are tested in
        // both readable and func_ forms.
        boolean distribution = transformed.equals("ichttt.mods.firstaid.common.damagesystem.distribution.DamageDistribution");
        boolean part = transformed.equals("ichttt.mods.firstaid.common.damagesystem.DamageablePart");
        boolean player = transformed.equals("net.minecraft.entity.player.EntityPlayer");
        boolean model = transformed.equals("net.minecraft.client.model.ModelRenderer");
        boolean held = transformed.equals("net.minecraft.client.renderer.entity.layers.LayerHeldItem");
        boolean potion = transformed.equals("net.minecraft.potion.Potion");
        // The two Mob Ends model classes share the flag, so they get the same render patch as
        // ModelRenderer.
        model = model || transformed.equals("goblinbob.mobends.core.client.model.ModelPart")
                || transformed.equals("goblinbob.mobends.core.client.model.ModelPartExtended");
        held = held || transformed.equals("goblinbob.mobends.standard.client.renderer.entity.layers.LayerCustomHeldItem");
        boolean rough = transformed.equals("lellson.roughTweaks.items.ItemHeal");
        boolean treatment = transformed.equals("ichttt.mods.firstaid.common.network.MessageApplyHealingItem$Handler");
        boolean wrappedArmor = transformed.equals("goblinbob.mobends.standard.client.model.armor.ArmorWrapper");
        boolean controller = transformed.equals("net.minecraft.client.multiplayer.PlayerControllerMP");
        // Any class that matches none of the ten flags is returned as the original array without
        // being parsed.
        if (!distribution && !part && !player && !model && !held && !potion && !rough && !treatment && !wrappedArmor && !controller) return bytes;

        ClassNode cn = new ClassNode();
        // Flags of 0 keep the existing stack map frames, which the writer later re-emits unchanged
        // because it does not compute frames.
        new ClassReader(bytes).accept(cn, 0);

        // Any existing call into Hooks, ClientHooks or Recovery marks the class as already patched, and the
        // original bytes come back unchanged. A second pass would stack every guard and begin/end
        // pair twice.
        int patches = 0;
        for (MethodNode m : cn.methods)
            for (AbstractInsnNode i : m.instructions.toArray())
                if (i instanceof MethodInsnNode && (H.equals(((MethodInsnNode) i).owner) || C.equals(((MethodInsnNode) i).owner) || "com/quavoza/severed/Recovery".equals(((MethodInsnNode) i).owner)))
                    return bytes; // already calls our hooks: never double-patch
        // A single method can match more than one block below, and each block changes
        // m.instructions in place.
        for (MethodNode m : cn.methods) {
            // Waiting for the bite blocks the swing itself.
            if (controller && (m.name.equals("attackEntity") || m.name.equals("func_78764_a"))) {
                InsnList x = new InsnList();
                LabelNode pass = new LabelNode();
                x.add(new VarInsnNode(ALOAD, 1));
                x.add(call(H, "waitForBite", "(Ljava/lang/Object;)Z"));
                x.add(new JumpInsnNode(IFEQ, pass));
                x.add(new InsnNode(RETURN));
                x.add(pass);
                // The frame marks the jump target as having the same locals as the previous frame
                // and an empty stack.
                x.add(new FrameNode(F_SAME, 0, null, 0, null));
                m.instructions.insert(x);
                patches++;
            }

            // Mob Ends' armor wrapper: adjust the armor model after each apply().
            if (wrappedArmor && (m.name.equals("render") || m.name.equals("func_78088_a"))) {
                // Every call named apply gets its own armorModel call right after it, so two apply
                // calls give two hooks and add 2 to patches.
                for (AbstractInsnNode i : m.instructions.toArray()) {
                    if (i instanceof MethodInsnNode && ((MethodInsnNode) i).name.equals("apply")) {
                        InsnList x = new InsnList();
                        x.add(new VarInsnNode(ALOAD, 0));
                        x.add(new VarInsnNode(ALOAD, 1));
                        x.add(call(C, "armorModel", "(Ljava/lang/Object;Ljava/lang/Object;)V"));
                        m.instructions.insert(i, x);
                        patches++;
                    }
                }
            }

            // First Aid heal: blocked heals return the requested amount.
            if (part && m.name.equals("heal") && m.desc.endsWith("Z)F")) {
                InsnList x = new InsnList();
                LabelNode pass = new LabelNode();
                x.add(new VarInsnNode(ALOAD, 0));
                x.add(new VarInsnNode(ALOAD, 2));
                x.add(call("com/quavoza/severed/Recovery", "blockHeal", "(Ljava/lang/Object;Ljava/lang/Object;)Z"));
                x.add(new JumpInsnNode(IFEQ, pass));
                x.add(new VarInsnNode(FLOAD, 1));
                x.add(new InsnNode(FRETURN));
                x.add(pass);
                x.add(new FrameNode(F_SAME, 0, null, 0, null));
                m.instructions.insert(x);
                patches++;
            }

            // Rough Tweaks medkit: notify Recovery ahead of the item damage call.
            if (rough && m.name.equals("onUsingTick")) {
                // The hook goes three instructions ahead of each damageItem call, so it runs
                // before whatever those three instructions do. The call must have at least three
                // instructions in front of it.
                for (AbstractInsnNode i : m.instructions.toArray()) {
                    if (i instanceof MethodInsnNode && (((MethodInsnNode) i).name.equals("damageItem") || ((MethodInsnNode) i).name.equals("func_77972_a"))) {
                        InsnList x = new InsnList();
                        x.add(new VarInsnNode(ALOAD, 2));
                        x.add(new VarInsnNode(ALOAD, 1));
                        x.add(call("com/quavoza/severed/Recovery", "medkit", "(Ljava/lang/Object;Ljava/lang/Object;)V"));
                        m.instructions.insertBefore(i.getPrevious().getPrevious().getPrevious(), x);
                        patches++;
                    }
                }
            }
            // First Aid healing items: Recovery replaces the stack shrink; false aborts the handler.
            if (treatment && m.name.startsWith("lambda$")) {
                // The shrink call is deleted, but its receiver and int count stay on the stack.
                // Pushing locals 2 and 1 then gives (Object, int, Object, Object), matching
                // consumeHealing. Because shrink returns nothing, the boolean that replaces it is
                // used up by IFNE: true carries on, and false returns from the lambda.
                for (AbstractInsnNode i : m.instructions.toArray()) {
                    if (i instanceof MethodInsnNode && (((MethodInsnNode) i).name.equals("shrink") || ((MethodInsnNode) i).name.equals("func_190918_g"))) {
                        InsnList x = new InsnList();
                        x.add(new VarInsnNode(ALOAD, 2));
                        x.add(new VarInsnNode(ALOAD, 1));
                        x.add(call("com/quavoza/severed/Recovery", "consumeHealing", "(Ljava/lang/Object;ILjava/lang/Object;Ljava/lang/Object;)Z"));
                        LabelNode pass = new LabelNode();
                        x.add(new JumpInsnNode(IFNE, pass));
                        x.add(new InsnNode(RETURN));
                        x.add(pass);
                        x.add(new FrameNode(F_SAME, 0, null, 0, null));
                        m.instructions.insertBefore(i, x);
                        m.instructions.remove(i);
                        patches++;
                    }
                }
            }

            // handleDamageTaken instrumentation.
            if (distribution && m.name.equals("handleDamageTaken")) {
                // begin is prepended at entry, and end is added before every FRETURN, so each
                // normal return path gets one begin/end pair.
                InsnList x = new InsnList();
                x.add(call(H, "begin", "()V"));
                m.instructions.insert(x);
                for (AbstractInsnNode i : m.instructions.toArray())
                    if (i.getOpcode() == FRETURN)
                        m.instructions.insertBefore(i, call(H, "end", "()V"));
                patches++;
            }

            // distributeDamage instrumentation (part list).
            if (distribution && m.name.equals("distributeDamage")) {
                // DUP copies the list returned by getPartList. targets consumes the copy, and the
                // original reference stays on the stack for the code that follows.
                for (AbstractInsnNode i : m.instructions.toArray()) {
                    if (i instanceof MethodInsnNode && ((MethodInsnNode) i).name.equals("getPartList")) {
                        InsnList x = new InsnList();
                        x.add(new InsnNode(DUP));
                        x.add(call(H, "targets", "(Ljava/util/List;)V"));
                        m.instructions.insert(i, x);
                        patches++;
                    }
                }
            }

            // damage(...) instrumentation.
            if (part && m.name.equals("damage") && Type.getArgumentTypes(m.desc).length == 4) {
                InsnList x = new InsnList();
                x.add(new VarInsnNode(ALOAD, 0));
                x.add(new VarInsnNode(FLOAD, 1));
                x.add(call(H, "part", "(Ljava/lang/Object;F)V"));
                m.instructions.insert(x);
                patches++;
            }

            // Legs: jump adjustment.
            if (player && (m.name.equals("jump") || m.name.equals("func_70664_aZ"))) {
                // adjustJump runs before every RETURN, but patches grows by one per method however
                // many returns it has.
                for (AbstractInsnNode i : m.instructions.toArray())
                    if (i.getOpcode() == RETURN) {
                        InsnList x = new InsnList();
                        x.add(new VarInsnNode(ALOAD, 0));
                        x.add(call(H, "adjustJump", "(Ljava/lang/Object;)V"));
                        m.instructions.insertBefore(i, x);
                    }
                patches++;
            }

            // Torso: size and eye height.
            if (player && (m.name.equals("updateSize") || m.name.equals("func_184808_cD"))) {
                for (AbstractInsnNode i : m.instructions.toArray())
                    if (i.getOpcode() == RETURN) {
                        InsnList x = new InsnList();
                        x.add(new VarInsnNode(ALOAD, 0));
                        x.add(call(H, "resize", "(Ljava/lang/Object;)V"));
                        m.instructions.insertBefore(i, x);
                    }
                patches++;
            }
            if (player && (m.name.equals("getEyeHeight") || m.name.equals("func_70047_e"))) {
                // At each FRETURN the result float is already on the stack. Pushing this gives (F,
                // Object) for eye, and eye's float becomes the returned value.
                for (AbstractInsnNode i : m.instructions.toArray())
                    if (i.getOpcode() == FRETURN) {
                        InsnList x = new InsnList();
                        x.add(new VarInsnNode(ALOAD, 0));
                        x.add(call(H, "eye", "(FLjava/lang/Object;)F"));
                        m.instructions.insertBefore(i, x);
                    }
                patches++;
            }

            // ModelRenderer.render → per-part hide.
            if (model
                    && (m.name.equals("render") || m.name.equals("func_78785_a")
                        || m.name.equals("renderWithRotation") || m.name.equals("func_78791_b")
                        || m.name.equals("renderPart") || m.name.equals("renderJustPart"))
                    && m.desc.equals("(F)V")) {
                // guard is prepended first, and beginPart is then prepended ahead of it, so
                // beginPart runs before the hidden check. The RETURN scan that follows also finds
                // the guard's own RETURN, so a hidden part still gets endPart after beginPart.
                guard(m, C, "hidden", "(Ljava/lang/Object;)Z");
                InsnList start = new InsnList();
                start.add(new VarInsnNode(ALOAD, 0));
                start.add(new VarInsnNode(FLOAD, 1));
                start.add(call(C, "beginPart", "(Ljava/lang/Object;F)V"));
                m.instructions.insert(start);
                for (AbstractInsnNode i : m.instructions.toArray()) {
                    if (i.getOpcode() == RETURN) {
                        InsnList end = new InsnList();
                        end.add(new VarInsnNode(ALOAD, 0));
                        end.add(call(C, "endPart", "(Ljava/lang/Object;)V"));
                        m.instructions.insertBefore(i, end);
                    }
                }
                patches++;
            }

            // LayerHeldItem → per-arm hide.
            if (held && Type.getArgumentTypes(m.desc).length == 4
                    && m.desc.endsWith("Lnet/minecraft/util/EnumHandSide;)V")) {
                InsnList x = new InsnList();
                LabelNode pass = new LabelNode();
                x.add(new VarInsnNode(ALOAD, 1));
                x.add(new VarInsnNode(ALOAD, 2));
                x.add(call(C, "blockedHeld", "(Ljava/lang/Object;Ljava/lang/Object;)Z"));
                x.add(new JumpInsnNode(IFEQ, pass));
                x.add(new InsnNode(RETURN));
                x.add(pass);
                x.add(new FrameNode(F_SAME, 0, null, 0, null));
                x.add(new VarInsnNode(ALOAD, 1));
                x.add(new VarInsnNode(ALOAD, 4));
                x.add(call(C, "remainingSide", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"));
                // The hooks return Object, so the casts restore the declared types before the
                // stores into the parameter slots.
                x.add(new TypeInsnNode(CHECKCAST, "net/minecraft/util/EnumHandSide"));
                x.add(new VarInsnNode(ASTORE, 4));
                x.add(new VarInsnNode(ALOAD, 1));
                x.add(new VarInsnNode(ALOAD, 3));
                x.add(call(C, "remainingTransform", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"));
                x.add(new TypeInsnNode(CHECKCAST, "net/minecraft/client/renderer/block/model/ItemCameraTransforms$TransformType"));
                x.add(new VarInsnNode(ASTORE, 3));
                m.instructions.insert(x);
                patches++;
            }
            // Needs eight arguments and no bridge flag, so only the real doRenderLayer gets the
            // noArms early return.
            if (held && (m.name.equals("doRenderLayer") || m.name.equals("func_177141_a"))
                    && Type.getArgumentTypes(m.desc).length == 8
                    && (m.access & ACC_BRIDGE) == 0) { // skip the synthetic bridge method
                InsnList x = new InsnList();
                LabelNode pass = new LabelNode();
                x.add(new VarInsnNode(ALOAD, 1));
                x.add(call(H, "noArms", "(Ljava/lang/Object;)Z"));
                x.add(new JumpInsnNode(IFEQ, pass));
                x.add(new InsnNode(RETURN));
                x.add(pass);
                x.add(new FrameNode(F_SAME, 0, null, 0, null));
                m.instructions.insert(x);
                patches++;
            }

            // Potion effects applied each tick → Hooks.potion.
            if (potion && (m.name.equals("performEffect") || m.name.equals("func_76394_a"))) {
                // Passes this, the entity in slot 1 and the int in slot 2, plus the constant 1.0
                // as the multiplier.
                InsnList x = new InsnList();
                x.add(new VarInsnNode(ALOAD, 0));
                x.add(new VarInsnNode(ALOAD, 1));
                x.add(new VarInsnNode(ILOAD, 2));
                x.add(new InsnNode(DCONST_1));
                x.add(call(H, "potion", "(Ljava/lang/Object;Ljava/lang/Object;ID)V"));
                m.instructions.insert(x);
                patches++;
            }
            // Instant effects pass their own health multiplier.
            if (potion && (m.name.equals("affectEntity") || m.name.equals("func_180793_a"))) {
                // Loads locals 3 and 4, then the double in slots 5–6 as the caller's own
                // multiplier. For example, a multiplier of 0.5 reaches potion as 0.5, where
                // performEffect would pass 1.0.
                InsnList x = new InsnList();
                x.add(new VarInsnNode(ALOAD, 0));
                x.add(new VarInsnNode(ALOAD, 3));
                x.add(new VarInsnNode(ILOAD, 4));
                x.add(new VarInsnNode(DLOAD, 5));
                x.add(call(H, "potion", "(Ljava/lang/Object;Ljava/lang/Object;ID)V"));
                m.instructions.insert(x);
                patches++;
            }
        }

        // A class that matched a flag but none of the method rules still gets rewritten, and the
        // log then reports 0 hooks.
        System.out.println("[Severed] Patched " + transformed + ": " + patches + " hooks");
        // COMPUTE_MAXS raises max stack for the extra pushes, such as the DUP and the argument
        // loads, but it leaves every frame exactly as the tree holds it.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS); // MAXS only
        cn.accept(writer);
        return writer.toByteArray();
    }

    /** if (!OWNER.helper(a0)) fall through; else return (void) */
    private static void guard(MethodNode m, String owner, String name, String desc) {
        // Prepended at entry, so anything prepended to the same method afterwards runs before this
        // check.
        InsnList x = new InsnList();
        LabelNode pass = new LabelNode();
        x.add(new VarInsnNode(ALOAD, 0));
        x.add(call(owner, name, desc));
        x.add(new JumpInsnNode(IFEQ, pass));
        x.add(new InsnNode(RETURN));
        x.add(pass);
        x.add(new FrameNode(F_SAME, 0, null, 0, null));
        m.instructions.insert(x);
    }
}
