/*
 * Immutable two-value tuple with value equality: equals compares both components null-safely and
 * hashCode mixes them with the multiplier 31.
 */
package com.alrerix.package_.cppkga;

public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        // The class is final, so this only rejects non-Pair objects; type arguments are not
        // checked, so pairs of equal values match regardless of declared types.
        if (getClass() != obj.getClass())
            return false;

        Pair other = (Pair) obj;
        if (first == null) {
            if (other.first != null)
                return false;
        } else if (!first.equals(other.first)) {
            return false;
        }

        if (second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!second.equals(other.second)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For component hashes 2 and 3: 31*1+2=33, then 31*33+3=1026; a null component contributes
        // 0.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

    public A getFirst() {
        return first;
    }
}
