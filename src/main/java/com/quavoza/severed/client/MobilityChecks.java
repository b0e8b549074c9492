/*
 * A single smoke routine drives one server player through a fixed sequence of mobility scenarios:
 * jump adjustment, leg regrowth height, baby mode and ceiling clearance. Between steps it changes
 * the static Settings flags and the player's State, then calls Hooks.resize before asserting.
 * Order matters, because the regrowth block relies on the state set by the jump block. The first
 * failed check throws and skips everything after it.
 */
package com.quavoza.severed.client;

import com.quavoza.severed.Hooks;
import com.quavoza.severed.Limb;
import com.quavoza.severed.Recovery;
import com.quavoza.severed.Settings;
import com.quavoza.severed.State;
import com.quavoza.severed.Sync;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public final class MobilityChecks {
  public static void run(EntityPlayerMP p) {
    p.func_70674_bp();
    // Baby mode is a static flag, so it is cleared explicitly rather than assumed off.
    Settings.babyExtremityMode=false;
    State.set(p,12,0);
    Hooks.resize(p);
    p.field_71075_bZ.field_75100_b=true;p.field_70181_x=.42D;
    Hooks.adjustJump(p);
    // With flight on, the vertical motion must stay at its .42 value within 1e-4.
    check(Math.abs(p.field_70181_x-.42D)<1e-4D,"flight upward motion is not reduced");
    p.field_71075_bZ.field_75100_b=false;p.field_70181_x=.62D;
    Hooks.adjustJump(p);
    // The ratio of jump heights must be 0.05: if Hooks.jumpHeight(.62) gives h, the adjusted
    // motion must give 0.05h.
    check(Math.abs((Hooks.jumpHeight(p.field_70181_x)/Hooks.jumpHeight(.62D))-.05D)<1e-4D,"boosted jump also retains five percent height");

    Recovery.start(p,Limb.LEFT_LEG,true);
    Recovery.start(p,Limb.RIGHT_LEG,true);
    float oldEye=p.func_70047_e();
    // Thirty ticks is half the 60-tick regrowth period, so both legs are mid-growth when the
    // height is checked.
    for(int i=0;i<30;i++)Recovery.tick(p);
    Hooks.resize(p);
    // The check expects 1.35, halfway between the full 1.8 checked below and whatever the regrowth
    // starts from.
    check(Math.abs(p.field_70131_O-1.35D)<.001D,"half-grown legs yield intermediate collision height");
    check(p.func_70047_e()>oldEye&&p.func_70047_e()<1.62D,"view height follows leg growth");
    // Shifting the player 0.25 on x and resizing must not reset the box to another height.
    p.func_70107_b(p.field_70165_t+.25D,p.field_70163_u,p.field_70161_v);Hooks.resize(p);
    check(Math.abs(p.func_174813_aQ().field_72337_e-p.func_174813_aQ().field_72338_b-1.35D)<.001D,"moving preserves regrowth collision height");
    // The second 30 ticks finish the regrowth.
    for(int i=0;i<30;i++)Recovery.tick(p);
    Hooks.resize(p);
    check(Math.abs(p.field_70131_O-1.8D)<.001D,"completed growth restores standing height");

    Settings.babyExtremityMode=true;State.set(p,0,0);Hooks.resize(p);
    check(Math.abs(Hooks.limbSize(p,Limb.LEFT_ARM)-.20D)<.001D&&Math.abs(Hooks.limbSize(p,Limb.RIGHT_LEG)-.20D)<.001D,"baby arms and legs are twenty percent");
    check(Math.abs(p.field_70131_O-1.08D)<.001D&&p.func_70047_e()<1F,"baby collision and eye heights follow short legs");
    check(!Hooks.noArms(p)&&!Hooks.noJump(p),"baby limbs remain usable");
    // Encodes a Sync into a fresh buffer and decodes it into an empty instance; the buffer is
    // released after decoding.
    Sync message=new Sync(p,0,0),copy=new Sync();ByteBuf buffer=Unpooled.buffer();
    message.toBytes(buffer);copy.fromBytes(buffer);buffer.release();check(copy.baby,"baby mode survives network encoding");

    Settings.babyExtremityMode=false;State.set(p,12,0);Hooks.resize(p);
    // The block one above the player's feet is saved so it can be put back afterward.
    BlockPos roof=new BlockPos(p.field_70165_t,p.field_70163_u+1D,p.field_70161_v);IBlockState prior=p.field_70170_p.func_180495_p(roof);
    // With a solid block overhead, clearing the state must not let the height grow into it.
    p.field_70170_p.func_175656_a(roof,Blocks.field_150348_b.func_176223_P());State.set(p,0,0);Hooks.resize(p);
    check(p.field_70131_O<1F,"ceiling prevents expansion into solid blocks");
    p.field_70170_p.func_175656_a(roof,prior);Hooks.resize(p);
    check(Math.abs(p.field_70131_O-1.8D)<.001D,"height restores after ceiling is cleared");
  }
  /**
   * Throws AssertionError with the expectation text on failure; otherwise logs a PASS line.
   */
  private static void check(boolean value,String name){if(!value)throw new AssertionError(name);System.out.println("[SeveredSmoke] PASS: "+name);}
  private MobilityChecks(){}
}
