// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): the arrow; flies, hits, sticks in blocks.
package net.minecraft;

public class class_1665 extends class_1676 {
    public class_1666 field_7572 = class_1666.DISALLOWED;
    private class_1799 stack;
    private class_1799 weapon = class_1799.EMPTY;
    private boolean critical;
    private boolean noClip;
    private boolean inGround;

    public class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
        stack = method_57314();
    }

    public class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, world);
        this.stack = stack.method_7972();
        this.weapon = weapon.method_7972();
        method_5814(x, y, z);
    }

    public class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world, stack, weapon);
        method_7432(owner);
    }

    @Override
    public void method_7432(class_1297 owner) {
        super.method_7432(owner);
        if (owner instanceof class_1657) {
            field_7572 = class_1666.field_7593;
        }
    }

    public class_1799 method_54759() {
        return stack;
    }

    public class_1799 method_59958() {
        return weapon;
    }

    protected class_1799 method_57314() {
        return new class_1799(class_1802.field_8107);
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public boolean method_7443() {
        return critical;
    }

    public void method_7433(boolean noClip) {
        this.noClip = noClip;
    }

    public boolean method_7441() {
        return noClip;
    }

    public void method_65058(boolean inGround) {
        this.inGround = inGround;
    }

    public boolean method_65059() {
        return inGround;
    }

    @Override
    public void method_5773() {
        // An arrow in the ground does nothing more here, while Minecraft keeps ticking it toward
        // despawning.
        if (inGround) {
            return;
        }
        class_243 from = method_73189();
        class_243 to = from.method_1019(method_18798());
        class_3965 blockHit = world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (blockHit.method_17783() == class_239.class_240.field_1332) {
            to = blockHit.method_17784();
        }
        class_3966 entityHit = null;
        // The shooter is never a target here; Minecraft's arrow can hit its owner once it has
        // flown clear of them.
        for (class_1297 entity : world.method_8333(this, method_5829().method_18804(method_18798()).method_1014(1),
                e -> e instanceof class_1309 && e.method_5805() && e != method_24921())) {
            class_243 point = entity.method_5829().method_992(from, to).orElse(null);
            if (point != null && (entityHit == null || point.method_1025(from) < entityHit.method_17784().method_1025(from))) {
                entityHit = new class_3966(entity, point);
            }
        }
        class_243 end = entityHit != null ? entityHit.method_17784() : to;
        method_5814(end.field_1352, end.field_1351, end.field_1350);
        if (entityHit != null) {
            method_7454(entityHit);
        } else if (blockHit.method_17783() == class_239.class_240.field_1332) {
            method_24920(blockHit);
        }
        if (!inGround && method_5805()) {
            method_18799(method_18798().method_1021(0.99).method_1019(new class_243(0, -0.05, 0)));
            method_26962();
        }
    }

    protected void method_24920(class_3965 hit) {
        method_18799(class_243.ZERO);
        method_65058(true);
        method_7439(false);
    }

    protected void method_7454(class_3966 hit) {
        if (hit.method_17782() instanceof class_1309 target) {
            // Health drops by the ceiling of speed times 2 (speed 3 takes 6), with no critical
            // bonus, unlike Minecraft's arrow, which adds a random extra when critical.
            target.health -= (float) Math.ceil(method_18798().method_1033() * 2);
        }
        method_31472();
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.method_71465("inGround", inGround ? 1 : 0);
        view.method_71465("crit", critical ? 1 : 0);
        view.method_71465("pickup", field_7572.ordinal());
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        inGround = view.method_71424("inGround", 0) == 1;
        critical = view.method_71424("crit", 0) == 1;
        field_7572 = class_1666.values()[view.method_71424("pickup", 0)];
    }

    public enum class_1666 {
        DISALLOWED, ALLOWED, field_7593
    }
}
