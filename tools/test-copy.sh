#!/usr/bin/env bash
# Development only: runs `mvn test -Dtest=<pattern>` in a private copy (/tmp/wt-<name>), so that several people
# can run tests at once. Usage: bash tools/test-copy.sh <name> <test pattern>
set -u
src="$(cd "$(dirname "$0")/.." && pwd)"
wt=/tmp/wt-$1
mkdir -p "$wt"
rsync -a --delete --exclude target --exclude .git "$src/" "$wt/"
[ -d "$wt/target/aar" ] || { mkdir -p "$wt/target"; cp -r "$src/target/aar" "$wt/target/"; }
cd "$wt" && mvn -o -q -B test -Dtest="$2" -Dsurefire.failIfNoSpecifiedTests=false > "$wt/test.log" 2>&1
rc=$?
grep -v '^\s*at \|WARN: Android SDK' "$wt/test.log" | grep -v '^\[ERROR\] *$' | head -${LINES_SHOWN:-80}
echo "exit $rc (full log: $wt/test.log; reports: $wt/target/surefire-reports)"
