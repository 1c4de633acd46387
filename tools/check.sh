#!/usr/bin/env bash
# Compile check for development, without Maven: makes R and compiles every source into a temp folder.
# Needs one `mvn compile` before it (target/aar, target/libclasses, target/cp.txt). Usage: bash tools/check.sh [filter]
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
if ! bash tools/resources.sh "$tmp/r" > "$tmp/aapt.log" 2>&1; then
  echo "aapt FAILED:"; grep -v '^ *$' "$tmp/aapt.log" | head -60; exit 1
fi
find src/main/java stubs/android target/apklib/src "$tmp/r" -name '*.java' 2>/dev/null > "$tmp/files"
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d "$tmp/out" \
  -cp "target/libclasses:$(cat target/cp.txt)" @"$tmp/files" > "$tmp/err" 2>&1
n=$(grep -c ': error:' "$tmp/err")
if [ -n "${1:-}" ]; then grep -A3 ': error:' "$tmp/err" | grep -A3 -- "$1" | head -400; else head -400 "$tmp/err"; fi
echo "errors (all files): $n"
